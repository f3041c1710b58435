/*
 * Turns the LoginCallbacks events of a Facebook login into UI work on the game-create fragment,
 * posting every dialog change to the UI thread through UiThread. A start shows the loading dialog
 * and a success hands over to LoginFinishedTask. A failure or cancellation hides the progress
 * dialog and records a failed attempt.
 */
package com.meldelix.matching;

import android.text.TextUtils;

import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;

public class FacebookLoginListener implements LoginCallbacks {
    final GameCreateFragment fragment;

    public FacebookLoginListener(GameCreateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Also called from LoginErrorTask; with true, the posted LoginResultTask only dismisses the
     * Progress dialog.
     */
    final void postLoginResult(boolean success) {
        UiThread.runOnUiThread(new LoginResultTask(this, success));
    }

    @Override
    public void onLoginStarted() {
        UiThread.runOnUiThread(new ShowLoadingTask(this));
    }

    @Override
    public void onLoginSucceeded() {
        UiThread.runOnUiThread(new LoginFinishedTask(this));
    }

    @Override
    public void onLoginFailed() {
        UiThread.runOnUiThread(new HideProgressTask(this));
        this.postLoginResult(true);
        this.recordLoginResult(false);
    }

    @Override
    public void onLoginCancelled() {
        UiThread.runOnUiThread(new HideProgressAfterLoginTask(this));
        this.recordLoginResult(false);
    }

    /**
     * Runs on the calling thread, not posted. An event is sent only when the store manager holds a
     * non-empty pending source, and that source is then cleared so one attempt is reported once.
     */
    final void recordLoginResult(boolean success) {
        String source = ManagerRegistry.getStoreManager().getPendingSource();
        if(!TextUtils.isEmpty(source)) {
            AppServices.getEventTracker().trackEvent("flows", source, "fb_login", success?"success":"failure", null, null, null);
            ManagerRegistry.getStoreManager().setPendingSource(null);
        }

    }
}
