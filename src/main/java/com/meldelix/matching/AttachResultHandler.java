/*
 * Routes the outcome of looking up a user by Facebook details for an attach, refresh or login
 * session. In Attach or Refresh mode, a found user succeeds only when its server id equals the
 * current user's, and is then handed to apiCallback on the UI thread through ResultNotifier; a
 * different id fails as already attached. A missing user, or any found user in Login mode, leads
 * to loadUser on the inventory manager with apiCallback receiving the loaded user. Failures go
 * through the manager's handleErrorFailure with the caller's callback and notifyFailure flag.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

class AttachResultHandler implements ResultCallback2 {

    final GameCounter manager;
    final SessionAction mode;
    final ResultCallback2 callback;
    /**
     * Passed through to each handleErrorFailure call in this class; its effect is decided there.
     */
    final boolean notifyFailure;
    /**
     * Key handed to loadUser in the not-found and Login paths; the Attach branch of onError uses
     * the manager's Facebook search key instead.
     */
    final String tag;
    /**
     * Receives the user from loadUser, and in the same-account case is called directly through
     * ResultNotifier with request id 0.
     */
    final ApiCallback apiCallback;

    AttachResultHandler(GameCounter manager, SessionAction mode, ResultCallback2 callback, boolean notifyFailure, String tag, ApiCallback apiCallback) {
        this.manager = manager;
        this.mode = mode;
        this.callback = callback;
        this.notifyFailure = notifyFailure;
        this.tag = tag;
        this.apiCallback = apiCallback;
    }

    @Override
    public void onComplete(Object result) {
        // The cast assumes the lookup delivers a WFUser or null; any other type throws
        // ClassCastException.
        handleResult((WFUser) result);
    }

    public void handleResult(WFUser user) {

        Context context = manager.getContext();

        switch (mode) {
            case Attach:
            case Refresh: {

                if (manager.getCurrentUser() == null) {
                    //No logged in user to attach account to so fail
                    String errorMessage = context.getString(AppStrings.error_message_facebook_attach_failed_unknown_error);
                    manager.handleErrorFailure(callback, ErrorCode.FacebookAttachFailed, errorMessage, notifyFailure);
                    break;
                }

                // User is not found by facebook
                if (user == null) {
                    // No account owns these Facebook details, so the user is loaded with
                    // ThreadMode.BackgroundThreadCallbackToUI and the result flows into
                    // apiCallback.
                    ManagerRegistry.getInventoryManager().loadUser(context, tag, apiCallback, ThreadMode.BackgroundThreadCallbackToUI);
                } else {
                    // User was found by facebook details
                    if (user.getServerId() == manager.getCurrentUser().getServerId()) {
                        // Account is the same
                        UiThread.runOnUiThread(new ResultNotifier(this, user));
                    } else if (user.getServerId() != manager.getCurrentUser().getServerId()) {
                        // User has a different server id, already attached to another account
                        String errorMessage = context.getString(AppStrings.error_message_facebook_attach_failed_already_attached_to_user);
                        manager.handleErrorFailure(callback, ErrorCode.FacebookAlreadyAttached, errorMessage, notifyFailure);
                    } else {
                        String errorMessage = context.getString(AppStrings.error_message_facebook_attach_failed_unknown_error);
                        manager.handleErrorFailure(callback, ErrorCode.FacebookAttachFailed, errorMessage, notifyFailure);
                    }
                }
            }
            break;
            // Login reverses the attach logic: not finding a user is an error reported as
            // FacebookUserNotFound, while finding one proceeds to load.
            case Login: {

                if (user == null) {
                    String errorMessage = context.getString(AppStrings.error_message_facebook_attach_failed_unknown_error);
                    manager.handleErrorFailure(callback, ErrorCode.FacebookUserNotFound, errorMessage, notifyFailure);
                } else {
                    ManagerRegistry.getInventoryManager().loadUser(context, tag, apiCallback, ThreadMode.BackgroundThreadCallbackToUI);
                }
            }
            break;
        }
    }

    @Override
    public void onError(ErrorCode errorCode, String errorMessage) {
        Context context = manager.getContext();

        // Only a not-found error gets mode-specific handling; every other error code ends as
        // FacebookAttachFailed.
        if (errorCode == ErrorCode.FacebookUserNotFound) {
            // A login with no matching user still loads, under the original tag.
            if (mode == SessionAction.Login) {
                ManagerRegistry.getInventoryManager().loadUser(context, tag, apiCallback, ThreadMode.BackgroundThreadCallbackToUI);
            } else if (mode == SessionAction.Attach) {
                // If current player has an FB account attached, throw error
                if (manager.getCurrentUser() != null && manager.getCurrentUser().getFacebookId() != 0) {
                    String errorMsg = context.getString(AppStrings.error_message_facebook_attach_failed_already_attached_to_facebook);
                    manager.handleErrorFailure(callback, ErrorCode.FacebookAlreadyAttached, errorMsg, notifyFailure);
                } else {
                    // A Facebook id of 0 counts as not attached, so the load goes ahead using the
                    // manager's Facebook search key rather than tag.
                    ManagerRegistry.getInventoryManager().loadUser(context, manager.getFacebookSearchKey(), apiCallback, ThreadMode.BackgroundThreadCallbackToUI);
                }
            } else {
                // Refresh mode lands here and is reported as a plain attach failure.
                String errorMsg = context.getString(AppStrings.error_message_facebook_attach_failed_unknown_error);
                manager.handleErrorFailure(callback, ErrorCode.FacebookAttachFailed, errorMsg, notifyFailure);
            }
        } else {
            String errorMsg = context.getString(AppStrings.error_message_facebook_attach_failed_unknown_error);
            manager.handleErrorFailure(callback, ErrorCode.FacebookAttachFailed, errorMsg, notifyFailure);
        }

    }

}
