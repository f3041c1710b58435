/*
 * Turns the keyboard's Search key in the user search activity into an immediate search. The
 * keyboard is hidden first, then the search fragment searches, and any other editor action is left
 * to the system.
 */
package com.meldelix.matching;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.meldelix.wfframework.ui.user.UserSearchActivity;

/**
 * Handles the keyboard's Search action.
 */
public class UserSearchEditorActionListener implements TextView.OnEditorActionListener {
    final UserSearchActivity activity;

    public UserSearchEditorActionListener(final UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Stays false for any action other than Search, which leaves that action to the text
        // view's default handling.
        boolean result = false;
        // hide keyboard
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final InputMethodManager imm = (InputMethodManager) this.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.activity.searchEditText.getWindowToken(), 0);
            // Searches immediately with false, whereas the typing path posts a delayed search with
            // true.
            this.activity.getSearchFragment().searchUser(false);
            // Consumes the Search action.
            result = true;
        }
        return result;
    }
}
