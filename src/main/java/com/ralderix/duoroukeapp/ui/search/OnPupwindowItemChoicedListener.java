package com.ralderix.duoroukeapp.ui.search;

/**
 * Reports which entry of a popup window was chosen.
 */
public interface OnPupwindowItemChoicedListener {
    void onPopupwindowItemClick(int position);
}
