package com.bigkoo.convenientbanner.holder;

/*
 * Stand-in for the ConvenientBanner library (not served by any registry): creates a holder
 * for each banner page.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
