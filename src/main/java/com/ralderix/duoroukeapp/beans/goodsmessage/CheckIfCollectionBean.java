package com.ralderix.duoroukeapp.beans.goodsmessage;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * Favourite state of a goods item or store, also the answer to adding one.
 */
public class CheckIfCollectionBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * favorite_id is "0" when not a favourite.
     */
    public static class DataBean extends BaseBean {

        private String favorite_id;

        public String getFavorite_id() {
            return favorite_id;
        }
    }
}
