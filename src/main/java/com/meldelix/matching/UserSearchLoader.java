/*
 * Looks up a single user either by name or by id. The unused field is set to a marker, -1 or null,
 * which UserSearchRequest reads to decide which query parameter to send.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

public class UserSearchLoader extends ApiLoader<WFUser>
{
    final long userId;
    final String userName;

    public UserSearchLoader(Context context, String userName, RequestCallback<WFUser> resultCallback)
    {
        super(context, resultCallback);
        // -1 fails the request's positive-id check, so only the name is sent.
        this.userId = -1;
        this.userName = userName;
    }

    public UserSearchLoader(Context context, long userId, RequestCallback<WFUser> resultCallback)
    {
        super(context, resultCallback);
        this.userId = userId;
        this.userName = null;
    }

    @Override
    protected ApiRequest createRequest()
    {
        return new UserSearchRequest(this);
    }

    @Override
    protected WFUser parseResult(JsonMap json)
    {
        return ManagerRegistry.getPushManager().parseUserResult(json).getUser();
    }
}
