/*
 * Per-request callback for each DELETE in deleteRequests; it ignores the response and leaves cache
 * cleanup to DeleteBatchCallback.
 */
package com.meldelix.matching;

import com.facebook.Request;
import com.facebook.Response;

class DeleteRequestCallback implements Request.Callback {
    final AppRequestManager manager;

    DeleteRequestCallback(AppRequestManager appRequestManager) {
        this.manager = appRequestManager;
    }

    @Override
    public void onCompleted(Response response) {
    }
}
