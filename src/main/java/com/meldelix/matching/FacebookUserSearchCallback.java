/*
 * Reduces a Facebook user search to a single user: an empty list is reported as
 * FacebookUserNotFound with the id-not-found message, otherwise the first user goes to the result
 * callback.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

import java.util.List;

class FacebookUserSearchCallback extends ApiCallback<List<WFUser>, WFUser> {

    final GameCounter manager;

    FacebookUserSearchCallback(GameCounter manager, Context context, ResultCallback2 failureCallback) {
        super(context, failureCallback);
        this.manager = manager;
    }

    @Override
    public void notifyResult(int requestId, List<WFUser> users) {
        if (users.size() == 0) {
            showError(ErrorCode.FacebookUserNotFound, AppStrings.error_message_facebook_user_search_id_not_found);
        } else if (resultCallback != null) {
            // Matches beyond index 0 are dropped.
            resultCallback.onComplete(users.get(0));
        }
    }

    @Override
    public void processResult(int requestId, List<WFUser> data) {
    }

}
