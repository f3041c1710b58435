/*
 * Runnable that shows the login fragment an alert built from the localized deauthorized title and
 * message, under the UserLoginFragment_Deauthorized dialog id. Because it is a Runnable, it can be
 * posted to run later instead of building the dialog where it is called.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class ShowDeauthorizedAlertTask implements Runnable {
    final UserLoginFragment fragment;

    public ShowDeauthorizedAlertTask(UserLoginFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        String title = fragment.getLocalizedString(AppStrings.error_message_user_login_deauthorized_title);
        String message = fragment.getLocalizedString(AppStrings.error_message_user_login_deauthorized_message);
        fragment.showDialog(WFNewAlertDialogFragment.create(fragment.getContext(), DialogId.UserLoginFragment_Deauthorized.ordinal(), title, message));
    }
};
