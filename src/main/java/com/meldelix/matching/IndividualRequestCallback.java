/*
 * Shared per-request callback for fetchRequestsByIds. It logs each response, failures included,
 * and appends it to pendingResponses for flushResponses to parse when the batch completes.
 */
package com.meldelix.matching;

import com.facebook.Request;
import com.facebook.Response;
import com.meldelix.core.util.Log;

class IndividualRequestCallback implements Request.Callback {
    final AppRequestManager manager;

    IndividualRequestCallback(AppRequestManager appRequestManager) {
        this.manager = appRequestManager;
    }

    @Override
    public void onCompleted(Response response) {
        Log.d(AppRequestManager.TAG, "individual get request did complete");
        this.manager.pendingResponses.add(response);
    }
}
