/*
 * ApiCallback for a String result. processResult casts the value and hands it to storeValue, which
 * does nothing here. notifyResult casts it and passes it to valueCallback rather than to the
 * callback given to the superclass.
 */
package com.meldelix.matching;

import android.content.Context;

class StringCallback extends ApiCallback {
    final ResultCallback2 callback;
    final AnalyticsTracker tracker;

    StringCallback(AnalyticsTracker analyticsTracker, Context context, ResultCallback2 resultCallback, ResultCallback2 valueCallback) {
        super(context, resultCallback);
        this.tracker = analyticsTracker;
        this.callback = valueCallback;
    }

    @Override
    public void notifyResult(int i, Object obj) {
        // A non-String result throws ClassCastException.
        handleSuccess(i, (String) obj);
    }

    @Override
    public void processResult(int i, Object obj) {
        storeValue(i, (String) obj);
    }

    public void storeValue(int i, String str) {
    }

    public void handleSuccess(int i, String str) {
        // valueCallback must not be null, or this throws NullPointerException.
        this.callback.onComplete(str);
    }
}
