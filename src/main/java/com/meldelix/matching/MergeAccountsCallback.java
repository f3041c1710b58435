/*
 * Returns the user list from an account merge request unchanged to the result callback, if one is
 * set, with no caching. A ValidationFailed error becomes ValidationError with the invalid email or
 * password merge message from the manager's context; other errors use the base ApiCallback
 * handling.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

import java.util.List;

class MergeAccountsCallback extends ApiCallback<List<WFUser>, List<WFUser>> {

    final GameCounter manager;

    MergeAccountsCallback(GameCounter manager, Context context, ResultCallback2 failureCallback) {
        super(context, failureCallback);
        this.manager = manager;
    }

    /**
     * Nothing is stored before notification.
     */
    @Override
    public void processResult(int requestId, List<WFUser> users) {}

    @Override
    public void notifyResult(int requestId, List<WFUser> users) {
        if (resultCallback != null) {
            resultCallback.onComplete(users);
        }
    }

    @Override
    public void onError(int requestId, ApiErrorCode apiErrorCode, String errorMessage) {
        switch (apiErrorCode) {
            case ValidationFailed:
                showError(ErrorCode.ValidationError, manager.getContext().getString(AppStrings.error_message_user_merge_invalid_email_or_password));
                break;
            default:
                super.onError(requestId, apiErrorCode, errorMessage);
        }
    }

}
