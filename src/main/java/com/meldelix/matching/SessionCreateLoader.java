/*
 * Creates a session for a login through SessionCreateRequest and parses the JSON reply into a
 * WFUser via the push manager. Unlike the email login, it stores no authentication on the user.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

public class SessionCreateLoader extends ApiLoader<WFUser>
{
    final String login;

    public SessionCreateLoader(Context context, String login, RequestCallback<WFUser> result)
    {
        super(context, result);
        this.login = login;
    }

    @Override
    protected ApiRequest createRequest()
    {
        return new SessionCreateRequest(this);
    }

    @Override
    protected WFUser parseResult(JsonMap json)
    {
        return ManagerRegistry.getPushManager().parseUserResult(json).getUser();
    }

    @Override
    protected ApiErrorCode mapErrorCode(int statusCode)
    {
        switch (statusCode)
        {
        case 404:
            return ApiErrorCode.UserNotFound;
        case 401:
            return ApiErrorCode.IncorrectPassword;
        case 409:
            return ApiErrorCode.UnactivatedAccount;
        case 400:
            return ApiErrorCode.LoginFailed;
        case 412:
            return ApiErrorCode.UsernameAlreadyExists;
        default:
            // This is the same mapping as EmailLoginLoader, except that 417 is not special here.
            return super.mapErrorCode(statusCode);
        }
    }
}
