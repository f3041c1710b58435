/*
 * Runs after a delete batch. Under the cache lock it removes each listed request from both the id
 * map and the key set, then notifies the optional DeleteCallback.
 */
package com.meldelix.matching;

import com.facebook.RequestBatch;

import java.util.List;

class DeleteBatchCallback implements RequestBatch.Callback {
    final AppRequestManager manager;
    final DeleteCallback callback;
    final List requests;

    DeleteBatchCallback(AppRequestManager appRequestManager, List list, DeleteCallback deleteCallback) {
        this.manager = appRequestManager;
        this.requests = list;
        this.callback = deleteCallback;
    }

    @Override
    public void onBatchCompleted(RequestBatch requestBatch) {
        // It does not look at the individual responses, so entries are removed even if some
        // DELETEs failed.
        synchronized (this.manager.requestsById) {
            for (ScoredWord scoredWord : (List<ScoredWord>) this.requests) {
                this.manager.requestsById.remove(scoredWord.getName());
                // Removing the key as well lets the same request be cached again if it is fetched
                // later.
                this.manager.requestIds.remove(this.manager.buildKey(scoredWord));
            }
        }
        if (this.callback != null) {
            this.callback.onDeleted();
        }
    }
}
