/*
 * Adapts an API call with no payload into a boolean success signal: on notification the result
 * callback receives true, and the empty body is ignored.
 */
package com.meldelix.matching;

import android.content.Context;

class BooleanCallback extends ApiCallback<Void, Boolean> {

    final GameCounter manager;

    BooleanCallback(GameCounter manager, Context context, ResultCallback2 failureCallback) {
        super(context, failureCallback);
        this.manager = manager;
    }

    @Override
    public void processResult(int requestId, Void data) {
        // Don't care about the data
    }

    @Override
    public void notifyResult(int i, Void aVoid) {
        resultCallback.onComplete(true);
    }

}
