/*
 * Forwards a click to the activity's onSearchButtonClicked handler; the listener keeps no state of
 * its own beyond the activity.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.user.UserSearchActivity;

public class SearchClickListener implements View.OnClickListener {

    final UserSearchActivity activity;

    public SearchClickListener(final UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.onSearchButtonClicked();
    }
}
