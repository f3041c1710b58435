/*
 * Drives the game list through a Facebook login. A start marks the fragment as logging in and,
 * unless showProgress is set, posts a loading dialog. Success, including a successful friend
 * refresh, posts a FacebookConnectTask. Failure and cancel reset the state and track a failed
 * login. FacebookConnectCallback also uses resetLoginState and trackFacebookLogin, so the connect
 * step ends the same way.
 */
package com.meldelix.matching;

import android.text.TextUtils;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

/**
 * Callback for facebook login.
 */
public class GameListFacebookLoginListener implements LoginCallbacks, ResultCallback {

    final GameListFragment fragment;

    final boolean showProgress;

    public GameListFacebookLoginListener(GameListFragment fragment, boolean showProgress) {
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    @Override
    public void onLoginStarted() {
        GameListFragment.setLoggingIn(fragment, true);
        if (!showProgress) {
            UiThread.runOnUiThread(new ShowProgressDialogTask(this));
        }
    }

    @Override
    public void onLoginSucceeded() {
        UiThread.runOnUiThread(new FacebookConnectTask(this));
    }

    /** A friend refresh (GameListRefreshRunnable2) has loaded the Facebook user: it is connected as after a login. */
    @Override
    public void onSuccess() {
        onLoginSucceeded();
    }

    @Override
    public void onFailure() {
        onLoginFailed();
    }

    @Override
    public void onLoginFailed() {
        resetLoginState();
        trackFacebookLogin(false);
    }

    @Override
    public void onLoginCancelled() {
        resetLoginState();
        trackFacebookLogin(false);
    }

    /**
     * Reloads the ads and shows the banner only when the connector reports an enabled ad status.
     * It then refreshes the list and posts RefreshAfterLoginTask, which dismisses the progress
     * dialog and notifies the adapter.
     */
    final void resetLoginState() {
        AdStatus adStatus = AppServices.getFacebookConnector().getAdStatus();
        if (adStatus != null && adStatus.isEnabled()) {
            fragment.reloadAds();
            fragment.showAdBanner();
        }

        fragment.refreshList();
        UiThread.runOnUiThread(new RefreshAfterLoginTask(this));
        fragment.updateLoginState();
    }

    /**
     * Tracks at most once for each pending source. The source is cleared after logging, so a
     * second call, such as a cancel after a failure, sends nothing until a new source is set. A
     * null or empty source skips tracking.
     */
    final void trackFacebookLogin(boolean success) {
        String populationSource = ManagerRegistry.getStoreManager().getPendingSource();
        if (!TextUtils.isEmpty(populationSource)) {
            AppServices.getEventTracker().track("flows", populationSource, "fb_login", success ? "success" : "failure", null, null, null);
            ManagerRegistry.getStoreManager().setPendingSource(null);
        }
    }
}
