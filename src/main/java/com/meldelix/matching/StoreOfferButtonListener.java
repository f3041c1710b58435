/*
 * Handles taps on the store offer's purchase button. If a product is pending it is bought
 * directly; otherwise a new purchase flow starts.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.store.StoreOfferFragment;

public class StoreOfferButtonListener implements View.OnClickListener {
    public StoreOfferButtonListener(StoreOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null pending product means nothing has been chosen yet, so the full purchase flow is
        // started.
        if (fragment.pendingProduct == null) {
            fragment.startPurchase();
        } else {
            fragment.purchaseProduct(fragment.pendingProduct);
        }
    }
    
    final StoreOfferFragment fragment;
}
