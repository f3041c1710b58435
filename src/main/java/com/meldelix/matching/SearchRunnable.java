/*
 * Runs a user search on the activity's search fragment, passing true to searchUser; if the
 * activity has no search fragment yet, it does nothing.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.user.UserSearchActivity;

public class SearchRunnable implements Runnable {
    final UserSearchActivity activity;

    public SearchRunnable(final UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.getSearchFragment() != null) {
            this.activity.getSearchFragment().searchUser(true);
        }
    }
}
