/*
 * Login lifecycle listener for a login fragment. Start shows progress, success starts the sync
 * through SyncStartTask, and failure hides progress, each posted through UiThread.runOnUiThread.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class LoginProgressListener implements LoginCallbacks{
    final UserLoginFragment fragment;
    
    public LoginProgressListener(UserLoginFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onLoginStarted() {
        UiThread.runOnUiThread(new ShowLoginProgressTask(this));
    }

    @Override
    public void onLoginSucceeded() {
        UiThread.runOnUiThread(new SyncStartTask(this));
    }

    /**
     * Loading is cleared right away, while the dialog dismissal is posted.
     */
    @Override
    public void onLoginFailed() {
        UiThread.runOnUiThread(new HideLoginProgressTask(this));
        UserLoginFragment.setLoading(fragment, false);
    }

    /**
     * Cancellation resets the form and clears loading directly, without posting a task.
     */
    @Override
    public void onLoginCancelled() {
        UserLoginFragment.resetForm(fragment);
        UserLoginFragment.setLoading(fragment, false);
    }
};
