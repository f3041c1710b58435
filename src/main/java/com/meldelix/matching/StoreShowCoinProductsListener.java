/*
 * Click handler that switches the store's view flipper to its second child, index 1.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.store.StoreFragment;

public class StoreShowCoinProductsListener implements View.OnClickListener {
    public StoreShowCoinProductsListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The index must match the flipper's child order; a flipper with fewer than two children
        // cannot show this page.
        fragment.viewFlipper.setDisplayedChild(1);
    }

    final StoreFragment fragment;
}
