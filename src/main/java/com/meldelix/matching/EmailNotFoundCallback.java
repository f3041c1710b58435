/*
 * Passes a user looked up by email straight to the result callback without caching it, and turns a
 * server UserNotFound into the local UserNotFound error with the email-not-found message; other
 * errors go to the base ApiCallback handling.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

class EmailNotFoundCallback extends ApiCallback<WFUser, WFUser> {

    final GameCounter manager;

    EmailNotFoundCallback(GameCounter manager, Context context, ResultCallback2 failureCallback) {
        super(context, failureCallback);
        this.manager = manager;
    }

    @Override
    public void notifyResult(int requestId, WFUser user) {
        resultCallback.onComplete(user);
    }

    @Override
    public void processResult(int requestId, WFUser user) {
        // No operation
    }


    @Override
    public void onError(int requestId, ApiErrorCode apiErrorCode, String errorMessage) {

        switch (apiErrorCode) {
            case UserNotFound:
                // A string resource id is passed here instead of the server's message.
                showError(ErrorCode.UserNotFound, AppStrings.error_message_user_login_email_not_found);
                break;
            default:
                super.onError(requestId, apiErrorCode, errorMessage);
        }
    }

}
