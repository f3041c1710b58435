/*
 * Retry button handler for the store offer. It always restarts the purchase flow and ignores any
 * pending product, unlike the offer's main button.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.store.StoreOfferFragment;

public class StoreOfferRetryListener implements View.OnClickListener {

    public StoreOfferRetryListener(StoreOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startPurchase();
    }
    
    final StoreOfferFragment fragment;
}
