/*
 * Watches the search box. Every edit filters the fragment's list at once, and a non-empty query
 * also schedules the activity's search runnable 1500 ms later.
 */
package com.meldelix.matching;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.user.UserSearchActivity;

public class SearchTextWatcher implements TextWatcher {
    final UserSearchActivity activity;

    public SearchTextWatcher(final UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Cancelling the pending search first debounces typing, so only an edit followed by 1.5
        // seconds without another edit triggers the full search.
        UserSearchActivity.getHandler(this.activity).removeCallbacks(this.activity.searchRunnable);
        // An empty box cancels any pending search and only resets the local filter.
        if (s.length() >= 1) {
            UserSearchActivity.getHandler(this.activity)
                .postDelayed(this.activity.searchRunnable, 1500);
        }
        this.activity.getSearchFragment().filter(s.toString(), (WFUser) null);

    }
}
