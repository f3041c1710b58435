/*
 * Completion callback for a fetchRequestsByIds batch. It turns the queued individual responses
 * into cached requests, then notifies the caller's optional callback.
 */
package com.meldelix.matching;

import com.facebook.RequestBatch;
import com.meldelix.core.util.Log;

class BatchCallback implements RequestBatch.Callback {
    final RequestBatch batch;
    final RequestBatch.Callback callback;
    final AppRequestManager manager;

    BatchCallback(AppRequestManager appRequestManager, RequestBatch.Callback callback, RequestBatch requestBatch) {
        this.manager = appRequestManager;
        this.callback = callback;
        this.batch = requestBatch;
    }

    @Override
    public void onBatchCompleted(RequestBatch requestBatch) {
        Log.d(AppRequestManager.TAG, "request batch did complete");
        // Flushes before notifying, so the caller sees the cache already updated.
        this.manager.flushResponses();
        if (this.callback != null) {
            // Passes the batch stored at construction rather than the argument it received.
            this.callback.onBatchCompleted(this.batch);
        }
    }
}
