/*
 * Loads one user by numeric id through UserByIdRequest and parses the JSON reply into a WFUser via
 * the push manager. Subclasses can widen the error mapping, as AccountMergeInProgressUserLoader
 * does.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

public class UserByIdLoader extends ApiLoader<WFUser>
{
    final long userId;

    public UserByIdLoader(Context context, long userId, RequestCallback<WFUser> resultCallback)
    {
        super(context, resultCallback);
        this.userId = userId;
    }

    @Override
    protected ApiRequest createRequest()
    {
        return new UserByIdRequest(this);
    }

    @Override
    protected WFUser parseResult(JsonMap json)
    {
        return ManagerRegistry.getPushManager().parseUserResult(json).getUser();
    }
}
