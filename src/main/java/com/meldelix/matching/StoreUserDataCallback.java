/*
 * Handles the store's user data load. On success it shows the coin bundles held by the friend
 * manager, if any, and then refreshes the fragment's views. On error it only refreshes the views.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUserData;
import com.meldelix.wfframework.ui.store.StoreFragment;

import java.util.List;

public class StoreUserDataCallback implements ResultCallback2 {
    
    public StoreUserDataCallback(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object obj) {
        
        // The user data object is cast but not read; the bundles come from the friend manager
        // instead.
        handleUserData((WFUserData) obj);
        
    }

    @Override
    public void onError(ErrorCode error, String status) {
        
        // No error message is shown; the views are refreshed with whatever data they already have.
        fragment.refreshViews();
        
    }

    public void handleUserData(WFUserData userData) {
        // show coin product packages
        List<CoinBundle> coinProductPackages = GameManager.getFriendManager().getBundles();
        // A null bundle list leaves the bundle page unchanged, while an empty list is still passed
        // on and shown.
        if (coinProductPackages != null) {
            fragment.showCoinProductPackages(coinProductPackages);
        }
        
        // refresh views
        fragment.refreshViews();
    }
    
    final StoreFragment fragment;

}
