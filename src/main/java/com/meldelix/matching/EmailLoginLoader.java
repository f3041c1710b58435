/*
 * Signs a user in with email and password. EmailLoginRequest posts to sessions/create, the JSON
 * reply is turned into a WFUser through the push manager, and failing status codes are mapped to
 * login-specific error codes.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

public class EmailLoginLoader extends ApiLoader<WFUser>
{
    final String email;
    final String password;

    public EmailLoginLoader(Context context, String email, String password, RequestCallback<WFUser> result)
    {
        super(context, result);
        this.email = email;
        this.password = password;
    }

    @Override
    protected ApiRequest createRequest()
    {
        return new EmailLoginRequest(this);
    }

    @Override
    protected WFUser parseResult(JsonMap json)
    {
        WFUser user = ManagerRegistry.getPushManager().parseUserResult(json).getUser();
        // Authentication is stored using the email returned by the server, not the email field,
        // paired with the password entered here.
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
            return ApiErrorCode.UsernameAlreadyExists;
        case 417:
            return ApiErrorCode.PasswordNotSet;
        default:
            // Codes not listed, such as 500, get the parent's default mapping.
            return super.mapErrorCode(statusCode);
        }
    }
}
