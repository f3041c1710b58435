/*
 * Runnable that dismisses a login fragment's progress dialog and then sets its view state to
 * options. It holds the fragment directly rather than through a callback.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class HideProgressShowOptionsTask implements Runnable {
    final UserLoginFragment fragment;
    
    public HideProgressShowOptionsTask(UserLoginFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        fragment.dismissDialog(DialogId.UserLoginFragment_Progress.ordinal());
        fragment.setViewState(LoginViewState.OPTIONS);
    }
}
