package com.meldelix.matching;

import com.facebook.Response;

import java.util.List;

/**
 * Last step of the Facebook profile fetch: keeps the friends who play the game too, stores the
 * user and ends the sync.
 */
class ParseAppFriendsTask extends BackgroundTask<Void, List<FacebookFriend>> {
    final FriendsListCallback parent;
    final Response response;

    ParseAppFriendsTask(FriendsListCallback parent, Response response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    protected List<FacebookFriend> doInBackground(Void... params) {
        return parent.manager.parseAppFriends(response.getGraphObject().getInnerJSONObject());
    }

    @Override
    protected void onPostExecute(List<FacebookFriend> friends) {
        parent.manager.syncing = false;
        if (friends == null) {
            if (parent.callback != null) {
                parent.callback.onFailure();
            }
            return;
        }
        parent.user.setAppFriends(friends);
        parent.manager.saveCachedData(parent.context);
        if (parent.callback != null) {
            parent.callback.onSuccess();
        }
    }
}
