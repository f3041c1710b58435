/*
 * Sends the user back to the login screen whether the operation succeeds or fails, because
 * onComplete and onError both end in restartLogin.
 */
package com.meldelix.matching;

import android.app.Activity;
import android.content.Intent;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class CorruptedUserCallback implements ResultCallback2<Void> {
    final GameListFragment fragment;
    final Activity activity;
    public CorruptedUserCallback(GameListFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onComplete(Void result) {
        onSuccess(result);
    }
    @Override
    public void onError(ErrorCode errorCode, String errorMessage) {
        restartLogin();
    }
    public void onSuccess(Void result) {
        restartLogin();
    }

    private void restartLogin() {
        // Starts the activity that ActivityRegistry names as the login screen, with
        // currentUserCorrupted set to true. If that activity is already in the task,
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above it.
        this.activity.startActivity(new Intent(
                this.activity,
                ActivityRegistry.getInstance().getLoginActivity())
                .putExtra("currentUserCorrupted", true)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        );
    }
}
