/*
 * Receives the result of the account manager's Facebook connect started by FacebookConnectTask and
 * hands it back to the owning login listener. Both outcomes reset the login state and track the
 * login; an error also shows a dialog on the UI thread unless showProgress is set.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;

class FacebookConnectCallback implements ResultCallback2 {

    final FacebookConnectTask task;

    FacebookConnectCallback(FacebookConnectTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(Object obj) {
        onLoginSuccess((WFUser) obj);
    }

    @Override
    public void onError(ErrorCode code, String message) {
        if (!task.owner.showProgress) {
            UiThread.runOnUiThread(new ShowLoginErrorTask(this, code, message));
        }
        task.owner.resetLoginState();
        task.owner.trackFacebookLogin(false);
    }

    public void onLoginSuccess(WFUser user) {
        task.owner.resetLoginState();
        task.owner.trackFacebookLogin(true);
    }
}
