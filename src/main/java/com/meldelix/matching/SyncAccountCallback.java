/*
 * Handles the result of the sync-time login by user id that SyncStartTask starts. It reaches the
 * login fragment through its parent task's listener.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.login.UserLoginFragment;

class SyncAccountCallback implements ResultCallback2 {
    final SyncStartTask parent;
    
    SyncAccountCallback(SyncStartTask parent){
        this.parent = parent;
    }
    
    @Override
    public void onComplete(Object result) {
        // On success the account is marked existing, and a credential login follows with the
        // Facebook connector's cached username and the fragment's user credentials. The returned
        // user itself is not read.
        handleSyncUser((WFUser) result);
    }

    @Override
    public void onError(ErrorCode errorCode, String details) {
        // FacebookUserNotFound shows a not-found message, and every other code resets the login
        // form.
        switch(errorCode){
            case FacebookUserNotFound:
                UserLoginFragment.showFacebookAccountNotFound(parent.listener.fragment);
                break;
            default:
                UserLoginFragment.resetForm(parent.listener.fragment);
        }
    }
    
    public void handleSyncUser(WFUser user) {
        UserLoginFragment.setAccountType(parent.listener.fragment, LoginAccountType.ACCOUNT_EXISTING);
        ManagerRegistry.getAccountManager().loginByCredentials(AppServices.getFacebookConnector().getCachedUsername(), UserLoginFragment.getUserCredentials(parent.listener.fragment));
    }
};
