package com.ralderix.duoroukeapp.customview.specdialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click of a CustomListView. CustomAdapter passes a null parent and the item count as id.
 */
public interface OnItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
