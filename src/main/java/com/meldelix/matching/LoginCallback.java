/*
 * Handles replies to login and Facebook-attach calls. During an attach, a returned account bound
 * to a different nonzero Facebook id marks a conflict and changes no state. Otherwise the user
 * becomes current, the inventory is updated, the user is reloaded when logged in, and onUserLoaded
 * fires. The login errors are mapped to their own messages.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

/**
 * Callback for login and Facebook attach. processResult may set facebookAlreadyAttached, and
 * notifyResult then reports an error instead of the user.
 */
class LoginCallback extends ApiCallback<WFUser, WFUser> {
    final GameCounter userManager;
    /**
     * Set only by processResult and never reset, so one instance reports the conflict for every later
     * success.
     */
    private boolean facebookAlreadyAttached = false;

    LoginCallback(GameCounter gameCounter, Context context, ResultCallback2<WFUser> callback) {
        super(context, callback);
        this.userManager = gameCounter;
    }

    @Override
    public void notifyResult(int i, WFUser user) {
        if (this.facebookAlreadyAttached) {
            // The conflict is reported through onError, and no tracking happens.
            this.resultCallback.onError(ErrorCode.FacebookAlreadyAttached, this.context.getString(AppStrings.error_message_facebook_attach_failed_already_attached_to_facebook));
            return;
        }
        if (AdConfig.getInstance().isTrackingEnabled()) {
            AdConfig.getInstance().getTracker().trackUser(this.userManager.getContext().getApplicationContext(), user, AdConfig.getInstance().getTrackingKey());
        }
        this.resultCallback.onComplete(user);
    }

    @Override
    public void processResult(int i, WFUser user) {
        // The id check applies only while the inventory manager reports an attach in progress.
        if (ManagerRegistry.getInventoryManager().isAttaching()) {
            FacebookConnector preferences = AppServices.getFacebookConnector();
            AdStatus adStatus = preferences.getAdStatus();
            // The account is already bound to a different Facebook user
            if (adStatus != null && user.getFacebookId() != 0 && user.getFacebookId() != adStatus.getFacebookId()) {
                this.facebookAlreadyAttached = true;
                return;
            }
        }
        // The order matters: the user is made current before the inventory update and the reload
        // use it.
        this.userManager.setCurrentUser(user, true);
        ManagerRegistry.getInventoryManager().updateUser(user);
        if (ManagerRegistry.getAccountManager().isLoggedIn()) {
            // Reloads the current user with no callback, in ThreadMode.CurrentThread.
            this.userManager.loadCurrentUser(null, ThreadMode.CurrentThread);
        }
        // Fires last, after the user is current and the inventory is updated.
        GameCounter.onUserLoaded(user);
    }

    @Override
    public void onError(int i, ApiErrorCode apiErrorCode, String str) {
        // Same pattern as user creation, but with login-specific strings. UserNotFound reports the
        // email as not found.
        switch (apiErrorCode) {
            case UsernameAlreadyExists:
                showError(ErrorCode.UsernameAlreadyExists, AppStrings.error_message_user_login_username_taken);
                return;
            case IncorrectPassword:
                showError(ErrorCode.IncorrectPassword, AppStrings.error_message_user_login_password_incorrect);
                return;
            case UserNotFound:
                showError(ErrorCode.UserNotFound, AppStrings.error_message_user_login_email_not_found);
                return;
            case UnactivatedAccount:
                showError(ErrorCode.UnactivatedAccount, AppStrings.error_message_user_login_account_not_activated);
                return;
            case PasswordNotSet:
                showError(ErrorCode.PasswordNotSet, AppStrings.error_message_user_login_password_not_set);
                return;
            default:
                // Any other code falls back to the default ApiCallback handling.
                super.onError(i, apiErrorCode, str);
                return;
        }
    }
}
