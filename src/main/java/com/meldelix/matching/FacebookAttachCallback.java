/*
 * Handles the server reply that yields a user for a Facebook attach. processResult merges that
 * user into the manager: it updates a known user, or saves a new one with encoded authentication
 * and feed data, then marks it for sync, applies the ad status, and syncs the current user when
 * both the manager and the account manager report a login. notifyResult then starts
 * manager.attachFacebook with the current Facebook token, and a FacebookAttachListener built on
 * this callback takes over. Any API error is reported as FacebookAttachFailed through
 * handleErrorFailure.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

class FacebookAttachCallback extends ApiCallback<WFUser, WFUser> {

    final GameCounter manager;
    final SessionAction mode;
    final ResultCallback2 callback;
    final boolean notifyFailure;

    FacebookAttachCallback(GameCounter manager, Context context, ResultCallback2 failureCallback, SessionAction mode, ResultCallback2 callback, boolean notifyFailure) {
        super(context, failureCallback);
        this.manager = manager;
        this.mode = mode;
        this.callback = callback;
        this.notifyFailure = notifyFailure;
    }

    @Override
    public void notifyResult(int requestId, WFUser users) {
        // With no Facebook connection the attach cannot continue, so FacebookUserNotFound is
        // reported through showError instead.
        if (AppServices.getFacebookConnector().isFacebookAvailable()) {
            manager.attachFacebook(AppServices.getFacebookConnector().getAdStatus().getFacebookToken(), new FacebookAttachListener(this));
        } else {
            // Unknown error occurred
            showError(ErrorCode.FacebookUserNotFound, AppStrings.error_message_facebook_attach_failed_unknown_error);
        }
    }

    @Override
    public void processResult(int requestId, WFUser data) {
        AdStatus adStatus = AppServices.getFacebookConnector().getAdStatus();
        if (manager.containsUser(data.getUserId())) {
            manager.updateUser(data);
        } else {
            // Only newly seen users get credentials derived from their email and the encoded
            // content string.
            data.setEncodedAuthentication(data.getEmailAddress(), GameCounter.encodeContentString(manager.getContext()));
            manager.saveUser(data, true);
            // A null ad status passes null as the ad source.
            manager.saveUserFeeds(data, adStatus != null ? adStatus.getAdSource() : null, data.getFacebookInviteFeed(), data.getFacebookShareFeed(), data.getLastGameActiveDate());
        }
        GameCounter.syncRequired(data);
        if(adStatus!=null) {
            manager.updateUserStatus(data, adStatus.getStatus());
        }
        if(manager.isLoggedIn()) {
            ManagerRegistry.getInventoryManager().updateUser(manager.getCurrentUser());
            if(ManagerRegistry.getAccountManager().isLoggedIn()) {
                manager.syncUser(null, ThreadMode.CurrentThread);
            }
        }
    }

    @Override
    public void onError(int requestId, ApiErrorCode apiErrorCode, String errorMessage) {
        manager.handleErrorFailure(callback, ErrorCode.FacebookAttachFailed, manager.getContext().getString(AppStrings.error_message_facebook_attach_failed_unknown_error), notifyFailure);
    }
}
