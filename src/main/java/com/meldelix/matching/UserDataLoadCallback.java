/*
 * Handles a fetched user data result by copying its xp, level, coin, extended data, recent
 * opponents and inventory into the shared account manager, saving it, and passing any extended
 * data on to the leaderboard manager. It then hands the same object to the caller's callback. The
 * owning session helper is kept but not read here.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUserData;

import java.util.Map;

/**
 * Callback object for loading the current user's information.
 */
class UserDataLoadCallback extends ApiCallback<WFUserData, WFUserData>
{
    final SessionHelper owner;

    UserDataLoadCallback(SessionHelper owner, Context context, ResultCallback2 callback)
    {
        super(context, callback);
        this.owner = owner;
    }

    @Override
    public void notifyResult(int requestId, WFUserData result)
    {
        // A null caller callback is allowed; the result is then simply dropped.
        if (null != resultCallback) {
            resultCallback.onComplete(result);
        }
    }

    @Override
    public void processResult(int requestId, WFUserData userData)
    {
        // Sync the account manager with the received data.
        GameCounter accountManager =
            ManagerRegistry.getAccountManager();

        accountManager.updateUserData(userData.getXp(), userData.getLevel(), userData.getCoin(), userData.getExtendedData(), userData.getRecentOpponents());

        accountManager.setInventory(userData.getInventory());
        // Runs after the inventory is set, so the save includes it.
        accountManager.saveUserData();

        Map<String, String> extendedData = userData.getExtendedData();
        // Extended data may be absent, so the leaderboard step is skipped when it is null.
        if(extendedData != null) {
            MissionManager leaderboardManager = ManagerRegistry.getLeaderboardManager();
            leaderboardManager.applyExtendedData(extendedData);
        }
    }
}
