/*
 * Handles the reply to a user-creation call. On success the new user becomes current, is passed to
 * the inventory manager, and may be tracked before the caller receives it. The email-taken,
 * username-taken, username-too-long and wrong-password errors each show their own creation
 * message. Every other error goes to ApiCallback.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

/**
 * Callback for creating a user. processResult makes the new user current and updates inventory.
 * notifyResult reports the user, after tracking it when tracking is enabled.
 */
class CreateUserCallback extends ApiCallback<WFUser, WFUser> {
    final GameCounter userManager;

    CreateUserCallback(GameCounter gameCounter, Context context, ResultCallback2<WFUser> callback) {
        super(context, callback);
        this.userManager = gameCounter;
    }

    @Override
    public void notifyResult(int i, WFUser user) {
        if (AdConfig.getInstance().isTrackingEnabled()) {
            // Tracking uses the application context of the GameCounter, not this callback's
            // context.
            AdConfig.getInstance().getTracker().trackUser(this.userManager.getContext().getApplicationContext(), user, AdConfig.getInstance().getTrackingKey());
        }
        // resultCallback must not be null here.
        this.resultCallback.onComplete(user);
    }

    @Override
    public void processResult(int i, WFUser user) {
        // The true argument is passed through to setCurrentUser unchanged.
        this.userManager.setCurrentUser(user, true);
        // The static hook runs after the user is made current and before the inventory update.
        GameCounter.onUserLoaded(user);
        ManagerRegistry.getInventoryManager().updateUser(user);
    }

    @Override
    public void onError(int i, ApiErrorCode apiErrorCode, String str) {
        // Each case shows a message and returns without calling super.onError.
        switch (apiErrorCode) {
            case EmailAlreadyExists:
                showError(ErrorCode.UserEmailAlreadyExists, AppStrings.error_message_user_create_email_taken);
                return;
            case UsernameAlreadyExists:
                showError(ErrorCode.UsernameAlreadyExists, AppStrings.error_message_user_create_username_taken);
                return;
            case UsernameTooLong:
                showError(ErrorCode.UsernameTooLong, AppStrings.error_message_user_create_username_too_long);
                return;
            case IncorrectPassword:
                showError(ErrorCode.IncorrectPassword, AppStrings.error_message_user_create_password_incorrect);
                return;
            default:
                super.onError(i, apiErrorCode, str);
                return;
        }
    }
}
