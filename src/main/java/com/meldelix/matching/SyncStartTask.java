/*
 * Runnable posted by LoginProgressListener after login succeeds. It marks the sync as in progress,
 * activates the inventory manager, then logs in by the Facebook settings' user id with a
 * SyncAccountCallback that reports back to this task.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

class SyncStartTask implements Runnable {
    final LoginProgressListener listener;
    
    SyncStartTask(LoginProgressListener listener){
        this.listener = listener;
    }
    
    @Override
    public void run() {
        UserLoginFragment.setSyncInProgress(listener.fragment, true);
        ManagerRegistry.getInventoryManager().setActive(true);
        ManagerRegistry.getAccountManager().loginByUserId(AppServices.getFacebookConnector().getSettings().getUserId(), new SyncAccountCallback(this));
    }
}
