/*
 * Runnable that asks the store offer fragment to refresh itself when run.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.store.StoreOfferFragment;

public class StoreOfferRefreshRunnable implements Runnable {
    public StoreOfferRefreshRunnable(StoreOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
    
    final StoreOfferFragment fragment;

}
