/*
 * Tells the gift inbox fragment that a batched Facebook request has finished; the batch's outcome
 * is not inspected.
 */
package com.meldelix.matching;

import com.facebook.RequestBatch;
import com.meldelix.wfframework.ui.gifts.GiftInboxFragment;

public class GiftBatchCallback implements RequestBatch.Callback {
    
    final GiftInboxFragment fragment;

    public GiftBatchCallback(GiftInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBatchCompleted(RequestBatch batch) {
        fragment.onGiftRequestDone();
    }

}
