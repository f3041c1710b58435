/*
 * Reports completion of a single Facebook request to the gift inbox fragment. The response is not
 * inspected, so success and failure both lead to onGiftRequestDone.
 */
package com.meldelix.matching;

import com.facebook.Request;
import com.facebook.Response;
import com.meldelix.wfframework.ui.gifts.GiftInboxFragment;

public class GiftRequestCallback implements Request.Callback {
    
    final GiftInboxFragment fragment;

    public GiftRequestCallback(GiftInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Response response) {
        fragment.onGiftRequestDone();
    }

}
