/*
 * Runnable that shows a short toast with the localized generic unknown-error message in the login
 * fragment's context. No error details are passed in.
 */
package com.meldelix.matching;

import android.widget.Toast;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class ShowRemoteErrorToastTask implements Runnable {
    final UserLoginFragment fragment;
    
    public ShowRemoteErrorToastTask(UserLoginFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        Toast.makeText(fragment.getContext(), fragment.getLocalizedString(AppStrings.error_message_remote_service_command_unknown_error), Toast.LENGTH_SHORT).show();
    }
};
