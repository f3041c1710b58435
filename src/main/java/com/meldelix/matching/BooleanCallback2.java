/*
 * ApiCallback for a Boolean result. processResult casts the value and hands it to storeValue,
 * which does nothing here. notifyResult casts it and passes it to valueCallback, not to the
 * callback given to the superclass.
 */
package com.meldelix.matching;

import android.content.Context;

class BooleanCallback2 extends ApiCallback {
    final ResultCallback2 callback;
    final AnalyticsTracker tracker;

    BooleanCallback2(AnalyticsTracker analyticsTracker, Context context, ResultCallback2 resultCallback, ResultCallback2 valueCallback) {
        super(context, resultCallback);
        this.tracker = analyticsTracker;
        this.callback = valueCallback;
    }

    @Override
    public void notifyResult(int i, Object obj) {
        // A non-Boolean result throws ClassCastException.
        handleSuccess(i, (Boolean) obj);
    }

    @Override
    public void processResult(int i, Object obj) {
        storeValue(i, (Boolean) obj);
    }

    public void storeValue(int i, Boolean bool) {
    }

    public void handleSuccess(int i, Boolean bool) {
        // valueCallback must not be null, or this throws NullPointerException.
        this.callback.onComplete(bool);
    }
}
