package com.meldelix.matching;

import android.os.Bundle;

/**
 * The outcome of a Facebook requests dialog: the values it sent ("request" and the "to[i]" ids),
 * a cancel, or a failure.
 */
public interface FacebookRequestListener {
    void onRequestShown();

    void onRequestSent(Bundle values);

    void onRequestFailed();

    void onRequestCancelled();
}
