/*
 * Sends a list of friend ids for invitation through InviteFriendsRequest and turns the JSON reply
 * into an InvitedCount.
 */
package com.meldelix.matching;

import android.content.Context;

import java.util.List;

public class InviteFriendsLoader extends ApiLoader<InvitedCount>
{
    final List<Long> friendIds;

    public InviteFriendsLoader(Context context, List<Long> friendIds, RequestCallback<InvitedCount> callback)
    {
        super(context, callback);
        this.friendIds = friendIds;
    }

    @Override
    protected ApiRequest createRequest()
    {
        return new InviteFriendsRequest(this);
    }

    @Override
    protected InvitedCount parseResult(JsonMap jRoot)
    {
        // users_invited must be present in the reply, and its integer value becomes the count.
        int usersInvited = jRoot.get("users_invited").getAsInt();
        return new InvitedCount(usersInvited);
    }
}
