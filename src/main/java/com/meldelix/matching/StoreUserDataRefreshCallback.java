/*
 * Handles a user data refresh for the store by passing the loaded data, or the error code and
 * status text, to the store fragment.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUserData;
import com.meldelix.wfframework.ui.store.StoreFragment;

public class StoreUserDataRefreshCallback implements ResultCallback2 {
    
    public StoreUserDataRefreshCallback(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object obj) {
        
        handleUserDataRefresh((WFUserData) obj);
        
    }

    public void handleUserDataRefresh(WFUserData userData) {
        // The cast result is passed on as is; a null result reaches showUserData unchanged.
        fragment.showUserData(userData);
    }

    @Override
    public void onError(ErrorCode error, String status) {
        fragment.showUserDataRefreshError(error, status);
    }

    final StoreFragment fragment;
}
