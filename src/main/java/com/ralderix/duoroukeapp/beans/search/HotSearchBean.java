/*
 * Holds the hot search words as a plain ArrayList of strings, null when no data is set.
 */
package com.ralderix.duoroukeapp.beans.search;

import com.ralderix.duoroukeapp.retrofit.ResponseBean;

import java.util.ArrayList;

/**
 * Hot search words.
 */
public class HotSearchBean extends ResponseBean {

    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
