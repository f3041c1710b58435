package com.meldelix.matching;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;

/**
 * Hands the requests dialog's result to a FacebookRequestListener: a request that went out, a
 * cancel (also a dialog closed with nothing sent), or a failure.
 */
class RequestSendListener extends DialogCompleteListener {
    final FacebookRequestListener listener;

    RequestSendListener(FacebookRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Bundle values) {
        if (values != null && values.getString("request") != null) {
            listener.onRequestSent(values);
        } else {
            listener.onRequestCancelled();
        }
    }

    @Override
    protected void onError(FacebookException error) {
        super.onError(error);
        if (error instanceof FacebookOperationCanceledException) {
            listener.onRequestCancelled();
        } else {
            listener.onRequestFailed();
        }
    }
}
