/*
 * Turns the dialog's outcome into exactly one call on callback: onSuccess or onFailure. When
 * callback is null, the outcome is dropped.
 */
package com.meldelix.matching;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;

/**
 * The result of the app-requests dialog: success when a request went out, failure otherwise.
 */
class AppRequestDialogListener extends DialogCompleteListener {
    final FacebookConnector connector;
    final Context context;
    final ResultCallback callback;

    AppRequestDialogListener(FacebookConnector connector, Context context, ResultCallback callback) {
        this.connector = connector;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Bundle values) {
        if (callback != null) {
            // A null bundle, or one without a "request" value, counts as a failure.
            if (values != null && values.getString("request") != null) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }

    @Override
    protected void onError(FacebookException error) {
        // The parent's error handling runs first, and then the callback hears onFailure.
        super.onError(error);
        if (callback != null) {
            callback.onFailure();
        }
    }
}
