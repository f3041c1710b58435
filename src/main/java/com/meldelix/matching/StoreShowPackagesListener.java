/*
 * Click handler that switches the store's view flipper to its third child, index 2.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.store.StoreFragment;

public class StoreShowPackagesListener implements View.OnClickListener {
    public StoreShowPackagesListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The index must match the flipper's child order; a flipper with fewer than three children
        // cannot show this page.
        fragment.viewFlipper.setDisplayedChild(2);
    }

    final StoreFragment fragment;
}
