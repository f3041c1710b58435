package com.meldelix.matching;

import android.view.View;

/**
 * Handles a click on a list's control (the refresh control of the Facebook friends list).
 */
public interface ViewClickHandler {
    void onClick(View view);
}
