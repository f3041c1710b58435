/*
 * Signs up with email, username, password and token via MergeLoginRequest, which posts to users.
 * The JSON reply becomes a WFUser carrying stored authentication, and failure codes are mapped to
 * signup-related errors.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

public class MergeLoginLoader extends ApiLoader<WFUser>
{
    String email;
    String password;
    String username;
    String token;
    public MergeLoginLoader(Context context, String email, String username, String password, String token, RequestCallback<WFUser> result)
    {
        super(context, result);
        this.email = email;
        this.password = password;
        this.username = username;
        this.token = token;

    }

    @Override
    protected ApiRequest createRequest()
    {
        return new MergeLoginRequest(this);
    }

    @Override
    protected WFUser parseResult(JsonMap json)
    {
        WFUser user = ManagerRegistry.getPushManager().parseUserResult(json).getUser();
        // Authentication pairs the email from the server reply with the password given here.
        user.setEncodedAuthentication(user.getEmailAddress(), password);
        return user;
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
            // A 412 counts as too long when the username exceeds 40 characters. A 41-character
            // name gives UsernameTooLong, and a 40-character one gives UsernameAlreadyExists.
            return username.length() > 40 ? ApiErrorCode.UsernameTooLong : ApiErrorCode.UsernameAlreadyExists;
        default:
            return super.mapErrorCode(statusCode);
        }
    }
}
