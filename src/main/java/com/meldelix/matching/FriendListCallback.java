package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

import java.util.List;

/**
 * Callback for a list of users. processResult records every user in the GameCounter, and notifyResult
 * passes the list on unchanged.
 */
class FriendListCallback extends ApiCallback<List<WFUser>, List<WFUser>> {
    final GameCounter userManager;

    FriendListCallback(GameCounter gameCounter, Context context, ResultCallback2<List<WFUser>> callback) {
        super(context, callback);
        this.userManager = gameCounter;
    }

    @Override
    public void notifyResult(int i, List<WFUser> list) {
        this.resultCallback.onComplete(list);
    }

    // Stores each user and attaches the name of the matching Facebook friend, if any
    @Override
    public void processResult(int i, List<WFUser> list) {
        FacebookConnector preferences = AppServices.getFacebookConnector();
        AdStatus adStatus = preferences.getAdStatus();
        for (WFUser user : list) {
            this.userManager.addUser(user);
            // Without a stored AdStatus, no Facebook names are attached, but every user is still
            // added.
            if (adStatus != null) {
                FacebookFriend friend = adStatus.findFriend(user.getFacebookId());
                if (friend != null) {
                    String name = friend.getName();
                    this.userManager.setFacebookName(user, name);
                }
            }
        }
    }
}
