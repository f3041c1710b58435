/*
 * Polls the server until an account merge finishes or the timeout passes. Each run either fails
 * with MergingAccountsTimedOut or fetches the account manager's current user with a
 * MergeRetryCallback, which posts this same task again after 2000 ms while the merge is still in
 * progress.
 */
package com.meldelix.matching;

import android.os.Handler;

import com.meldelix.wfframework.datamodel.WFUser;

class MergeRetryTask implements Runnable {

    final GameCounter manager;
    final long startTime;
    final long timeout;
    final ResultCallback2 callback;
    final Handler handler;

    MergeRetryTask(GameCounter manager, long startTime, long timeout, ResultCallback2 callback, Handler handler) {
        this.manager = manager;
        this.startTime = startTime;
        this.timeout = timeout;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Elapsed time counts from startTime; with timeout 10000, a run 10001 ms after the start
        // fails.
        if (System.currentTimeMillis() - startTime > timeout) {
            callback.onError(ErrorCode.MergingAccountsTimedOut, "");
        } else {
            MergeRetryCallback retryCallback = new MergeRetryCallback(this, manager.getContext(), callback, this);
            WFUser user = ManagerRegistry.getAccountManager().getCurrentUser();
            // With no current user, a null id is passed to fetchUser.
            Long playUserId = user != null ? user.getServerId() : null;
            ManagerRegistry.getInventoryManager().fetchUser(manager.getContext(), playUserId, retryCallback, ThreadMode.BackgroundThreadCallbackToUI);
        }
    }

}
