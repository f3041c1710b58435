/*
 * After a user update reply, copies the returned name, email and phone into the manager's contact
 * info, then passes the same user to the result callback.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

class UserUpdateCallback extends ApiCallback<WFUser, WFUser> {

    final GameCounter manager;

    UserUpdateCallback(GameCounter manager, Context context, ResultCallback2 failureCallback) {
        super(context, failureCallback);
        this.manager = manager;
    }

    @Override
    public void notifyResult(int requestId, WFUser data) {
        resultCallback.onComplete(data);
    }

    @Override
    public void processResult(int requestId, WFUser data) {
        // Only these three contact fields are taken from the reply.
        manager.updateContactInfo(data.getName(), data.getEmailAddress(), data.getPhoneNumber());
    }

}
