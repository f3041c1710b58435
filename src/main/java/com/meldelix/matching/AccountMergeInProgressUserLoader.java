/*
 * Fetches a user by id exactly as UserByIdLoader does, but reports HTTP status 418 as
 * ApiErrorCode.AccountMergeInProgress. Every other status falls through to the parent's mapping.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

public class AccountMergeInProgressUserLoader extends UserByIdLoader
{
    public AccountMergeInProgressUserLoader(Context context, long userId, RequestCallback<WFUser> resultCallback)
    {
        super(context, userId, resultCallback);
    }

    @Override
    protected ApiErrorCode mapErrorCode(int statusCode)
    {
        switch (statusCode)
        {
            case 418: //Account Merge in Progress
                return ApiErrorCode.AccountMergeInProgress;
            default:
                return super.mapErrorCode(statusCode);
        }
    }
}
