/*
 * Completion callback for a GamesWithFriends sync. Success and error each post a task through
 * UiThread.runOnUiThread that dismisses the login progress dialog and returns the fragment to the
 * options view.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class GwfSyncCallback implements ResultCallback2 {
    final UserLoginFragment fragment;
    
    public GwfSyncCallback(UserLoginFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onComplete(Object result) {
        // Void has no instances, so result must be null for the cast to succeed.
        onSyncSuccess((Void)result);
    }

    @Override
    public void onError(ErrorCode errorCode, String details) {
        UiThread.runOnUiThread(new HideProgressOptionsTaskOnError(this));
    }
    
    public void onSyncSuccess(Void result) {
        UiThread.runOnUiThread(new HideProgressOptionsTaskOnSuccess(this));
    }
}
