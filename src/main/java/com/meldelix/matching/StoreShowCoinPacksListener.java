/*
 * Click handler that switches the store's view flipper to its first child, index 0.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.store.StoreFragment;

public class StoreShowCoinPacksListener implements View.OnClickListener {
    public StoreShowCoinPacksListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This relies on the coin packs page being the flipper's first child; reordering the
        // children changes which page appears.
        fragment.viewFlipper.setDisplayedChild(0);
    }

    final StoreFragment fragment;
}
