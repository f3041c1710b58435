package com.meldelix.matching;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;
import com.meldelix.core.util.Log;

/**
 * A Facebook dialog or sign-in result split in two: the values on success, the error otherwise.
 */
abstract class DialogCompleteListener implements WebDialog.OnCompleteListener {

    @Override
    public final void onComplete(Bundle values, FacebookException error) {
        if (error != null) {
            onError(error);
        } else {
            onComplete(values);
        }
    }

    public abstract void onComplete(Bundle values);

    protected void onError(FacebookException error) {
        Log.w(FacebookConnector.logTag, "Facebook dialog failed: " + error);
    }
}
