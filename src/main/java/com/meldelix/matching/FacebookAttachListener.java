/*
 * Finishes a Facebook attach once manager.attachFacebook reports back. Success and error take the
 * same path: if a current user exists, an fb_connect event is tracked in Attach or Login mode, the
 * inventory manager is set refreshing, the ad tracker records the user when ad config is enabled,
 * and the owner's result callback completes with that user. Without a current user, the merge and
 * inventory managers are cleared and FacebookAttachFailed goes through handleErrorFailure.
 */
package com.meldelix.matching;

import android.os.Build;

import com.meldelix.wfframework.datamodel.WFUser;

import java.util.List;

class FacebookAttachListener implements ResultCallback2 {

    /**
     * Source of the mode, callback, notifyFailure flag, manager and result callback; all state
     * used here is read from it.
     */
    final FacebookAttachCallback owner;

    FacebookAttachListener(FacebookAttachCallback owner) {
        this.owner = owner;
    }

    public void onComplete(Object result) {
        // The list is only cast; handleUsers reads the manager's current user, not the list
        // contents.
        handleUsers((List<WFUser>) result);
    }

    /**
     * An error from attachFacebook is not treated as a failure while a current user exists; it
     * completes exactly like a success.
     */
    public void onError(ErrorCode errorCode, String message) {
        WFUser user = owner.manager.getCurrentUser();

        if (user != null) {

            if(owner.mode == SessionAction.Attach || owner.mode == SessionAction.Login) {
                // The event key is the current user's Facebook id as decimal text.
                String userinfo = String.valueOf(user.getFacebookId());

                AppServices .getEventTracker()
                        .trackEvent(userinfo,
                                "fb_connect",
                                AppServices.getAppContext().getAppId(),
                                Build.VERSION.RELEASE,
                                Build.MODEL,
                                NetworkUtils.getNetworkType(owner.manager.getContext()),
                                false);
            }

            ManagerRegistry.getInventoryManager().setRefreshing(true);

            if (AdConfig.getInstance().isEnabled()) {
                AdConfig.getInstance()
                        .getTracker()
                        .trackUser(owner.manager.getContext().getApplicationContext(), user, AdConfig.getInstance().getSource());
            }

            owner.resultCallback.onComplete(user);

        } else {
            handleFailure();
        }
    }

    public void handleUsers(List<WFUser> users) {
        WFUser user = owner.manager.getCurrentUser();

        if (user != null) {

            if(owner.mode == SessionAction.Attach || owner.mode == SessionAction.Login) {
                String userinfo = String.valueOf(user.getFacebookId());

                AppServices .getEventTracker()
                        .trackEvent(userinfo,
                                "fb_connect",
                                AppServices.getAppContext().getAppId(),
                                Build.VERSION.RELEASE,
                                Build.MODEL,
                                NetworkUtils.getNetworkType(owner.manager.getContext()),
                                false);
            }

            ManagerRegistry.getInventoryManager().setRefreshing(true);

            if (AdConfig.getInstance().isEnabled()) {
                AdConfig.getInstance()
                        .getTracker()
                        .trackUser(owner.manager.getContext().getApplicationContext(), user, AdConfig.getInstance().getSource());
            }

            owner.resultCallback.onComplete(user);

        } else {
            handleFailure();
        }
    }

    private void handleFailure() {
        // Cached merge and inventory state is dropped before the failure is reported.
        ManagerRegistry.getMergeManager().clear();
        ManagerRegistry.getInventoryManager().clear();

        owner.manager.handleErrorFailure(owner.callback, ErrorCode.FacebookAttachFailed, owner.manager.getContext().getString(AppStrings.error_message_facebook_attach_failed_unknown_error), owner.notifyFailure);
    }

}
