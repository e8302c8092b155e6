package com.bigkoo.convenientbanner.listener;

/*
 * Stand-in for the ConvenientBanner library (not served by any registry): a tap on a banner
 * page.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
