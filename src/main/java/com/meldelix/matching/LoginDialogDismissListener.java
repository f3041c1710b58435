/*
 * When a dialog is dismissed, clears focus from the login fragment's birthday view and then resets
 * the fragment's focus, so focus is placed again once the dialog closes.
 */
package com.meldelix.matching;

import android.content.DialogInterface;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class LoginDialogDismissListener implements DialogInterface.OnDismissListener {
    final UserLoginFragment fragment;
    
    public LoginDialogDismissListener(UserLoginFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        UserLoginFragment.getBirthdayView(fragment).clearFocus();
        UserLoginFragment.resetFocus(fragment);
    }
}
