/*
 * Turns a token sign-in result into login listener steps: success posts and records a result,
 * while an error posts LoginErrorTask and records a failure.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;

class FacebookTokenLoginCallback implements ResultCallback2 {
    final LoginFinishedTask task;

    FacebookTokenLoginCallback(LoginFinishedTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(Object result) {
        this.onLoginSuccess((WFUser)result);
    }

    @Override
    public void onError(ErrorCode error, String message) {
        UiThread.runOnUiThread(new LoginErrorTask(this, error, message));
        // Runs at once on the calling thread, possibly before the posted LoginErrorTask has run.
        this.task.listener.recordLoginResult(false);
    }

    public void onLoginSuccess(WFUser user) {
        // Posting false sends LoginResultTask on to friend selection, while the tracked outcome is
        // success.
        this.task.listener.postLoginResult(false);
        this.task.listener.recordLoginResult(true);
    }
}
