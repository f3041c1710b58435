/*
 * Builds a PUT request to the users/ path for currentUserId. The push manager's encoded user form
 * is returned as the request's auth header, the request format is Form and the response has none.
 * Two status codes map to account errors before falling back to ApiLoader's mapping.
 */
package com.meldelix.matching;

import android.content.Context;

/**
 * Changes the signed-in account (PUT users/{id}); the fields to change go in the body as the
 * user form, and the reply has no body.
 */
public class UserUpdateLoader extends ApiLoader<Void>
{
    final String form;

    public UserUpdateLoader(Context context, String login, String password, String name, String phone, String locale, RequestCallback<Void> result)
    {
        super(context, result);
        // Encoded once, at construction, so every request this loader creates returns the same
        // string.
        this.form = ManagerRegistry.getPushManager().encodeUserForm(login, password, name, phone, locale);
    }

    @Override
    protected ApiRequest createRequest()
    {
        return new ApiRequest(this)
        {
            @Override
            public String httpMethod()
            {
                return "PUT";
            }

            @Override
            public String buildUrl()
            {
                return createUrl(AppServices.getAppContext().getConfigValue("ServerUrl", "http://localhost"), "users/" + currentUserId, null);
            }

            @Override
            public DataFormat getRequestFormat()
            {
                return DataFormat.Form;
            }

            @Override
            public String getAuthHeader()
            {
                return form;
            }

            @Override
            public DataFormat getResponseFormat()
            {
                return DataFormat.None;
            }
        };
    }

    @Override
    protected ApiErrorCode mapErrorCode(int statusCode)
    {
        // For example, 412 gives UsernameAlreadyExists, 422 gives ValidationFailed, and 500 goes
        // to ApiLoader's mapping.
        switch (statusCode)
        {
        case 412:
            return ApiErrorCode.UsernameAlreadyExists;
        case 422:
            return ApiErrorCode.ValidationFailed;
        default:
            return super.mapErrorCode(statusCode);
        }
    }
}
