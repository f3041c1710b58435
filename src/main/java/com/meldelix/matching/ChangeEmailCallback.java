/*
 * Completes an email change request: once the server accepts it, processResult rewrites the cached
 * current user's stored credentials and contact info and saves the user through the inventory
 * manager, then notifyResult reports success with null. Validation and phone errors map to their
 * own ErrorCodes; anything else goes to the base ApiCallback handling.
 */
package com.meldelix.matching;

import android.content.Context;
import android.text.TextUtils;

import com.meldelix.wfframework.datamodel.WFUser;

class ChangeEmailCallback extends ApiCallback<Void, WFUser> {

    final GameCounter manager;
    final String newEmail;
    final String password;
    /**
     * Read only to derive the encoded content string when no password was supplied.
     */
    final Context encodingContext;
    final String name;
    final String phone;

    ChangeEmailCallback(GameCounter manager, Context context, ResultCallback2 failureCallback, String newEmail, String password, Context encodingContext, String name, String phone) {
        super(context, failureCallback);
        this.manager = manager;
        this.newEmail = newEmail;
        this.password = password;
        this.encodingContext = encodingContext;
        this.name = name;
        this.phone = phone;
    }

    @Override
    public void notifyResult(int requestId, Void ignored) {
        resultCallback.onComplete(null);
    }

    @Override
    public void processResult(int requestId, Void data) {
        WFUser user = manager.getCurrentUser();
        if (user != null) {
            // Without a new password, credentials are re-encoded under the new email only if the
            // email actually changed; for example the same email with a null password leaves them
            // untouched.
            if(!TextUtils.equals(user.getEmailAddress(), newEmail) && password==null) {
                user.setEncodedAuthentication(newEmail, GameCounter.encodeContentString(encodingContext));
            } else if(password!=null && password.trim().length()>0) {
                user.setEncodedAuthentication(newEmail, password);
            }

            // Contact info is updated even when neither credential branch ran.
            manager.updateContactInfo(name, newEmail, phone);
            ManagerRegistry.getInventoryManager().updateUser(user);
        }
    }

    @Override
    public void onError(int requestId, ApiErrorCode apiErrorCode, String errorMessage) {
        switch (apiErrorCode) {
            case ValidationFailed:
                showError(ErrorCode.ValidationError, errorMessage);
                break;
            case InvalidPhoneNumber:
                showError(ErrorCode.InvalidPhoneNumber, errorMessage);
                break;
            case PhoneNumberAlreadyExists:
                showError(ErrorCode.PhoneNumberAlreadyExists, errorMessage);
                break;
            default:
                super.onError(requestId, apiErrorCode, errorMessage);
        }
    }

}
