/*
 * Click handler for the lapsed-user modal's close control: it records an analytics event, then
 * closes the fragment.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.user.UserLapsedFragment;

public class ModalCloseListener implements View.OnClickListener {
    final UserLapsedFragment fragment;

    public ModalCloseListener(final UserLapsedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The category, action and label strings identify this click; the remaining four arguments
        // are passed as null.
        AppServices.getAnalytics().trackEvent("flows", "react_modal_2", "click_close", null, null,
                null, null);
        fragment.close();
    }
}
