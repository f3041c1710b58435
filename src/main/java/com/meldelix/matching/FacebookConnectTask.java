/*
 * Runs on the UI thread after a Facebook login succeeds. It logs two login_finished events, then
 * passes the Facebook token to the account manager together with a FacebookConnectCallback, whose
 * results go back to the owning listener.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;

class FacebookConnectTask implements Runnable {
    final GameListFacebookLoginListener owner;

    FacebookConnectTask(GameListFacebookLoginListener owner) {
        this.owner = owner;
        // The callback is built here so each task owns one callback, which reaches the listener
        // through task.owner.
        userCallback = new FacebookConnectCallback(this);
    }

    public ResultCallback2<WFUser> userCallback;

    @Override
    public void run() {

        AppServices.getEventTracker().track("flows", "fb_connect", "fb_cell", "login_finished",
                null, "1", null, true);
        AppServices.getEventTracker().track("flows", "fb_connect", "fb_cell", "login_finished",
                "existing_account", "1", null, true);

        // When showProgress is set, the connect goes through the background variant; this is also
        // the case where the listener showed no loading dialog.
        if (owner.showProgress) {
            ManagerRegistry.getAccountManager().connectFacebookInBackground(AppServices.getFacebookConnector().getFacebookToken(), userCallback);
        } else {
            ManagerRegistry.getAccountManager().connectFacebook(AppServices.getFacebookConnector().getFacebookToken(), userCallback);
        }
    }
}
