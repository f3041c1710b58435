/*
 * Runnable that asks the login fragment to refresh its login state each time it runs, so the
 * refresh can be posted.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class LoginRefreshTask implements Runnable {
    final UserLoginFragment fragment;
    
    public LoginRefreshTask(UserLoginFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        UserLoginFragment.refreshLoginState(fragment);
    }
}
