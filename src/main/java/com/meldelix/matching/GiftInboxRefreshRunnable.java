/*
 * Runnable that asks the gift inbox fragment to reload its gifts whenever it is run.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gifts.GiftInboxFragment;

public class GiftInboxRefreshRunnable implements Runnable {
    
    final GiftInboxFragment fragment;

    public GiftInboxRefreshRunnable(GiftInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadGifts();
    }

}
