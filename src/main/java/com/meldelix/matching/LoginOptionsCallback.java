/*
 * Callback whose success puts the login fragment into the options view. Errors are ignored.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class LoginOptionsCallback implements ResultCallback2 { 
    final UserLoginFragment fragment;

    public LoginOptionsCallback(UserLoginFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onComplete(Object result) {
        // Void has no instances, so result must be null for the cast to succeed.
        showOptions((Void) result);
    }

    @Override
    public void onError(ErrorCode errorCode, String details) {
    }
    
    public void showOptions(Void results) {
        this.fragment.setViewState(LoginViewState.OPTIONS);
    }
}
