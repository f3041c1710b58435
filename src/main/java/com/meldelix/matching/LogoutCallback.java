/*
 * Ends the user's session once the logout request has finished. It records the event, calls the
 * account manager's logout and then updates the logout view. On error it updates the view without
 * logging out locally. In both paths the logging-out dialog is then dismissed.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.settings.UserAccountSettingsFragment;

/**
 * Callback used when a user is logging out.
 */
public class LogoutCallback implements ResultCallback2 {
    final UserAccountSettingsFragment fragment;

    public LogoutCallback(UserAccountSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object obj) {
        // The result carries no data; it is cast to Void, so it is expected to be null.
        handleLogoutComplete((Void) obj);
    }

    /**
     * The logout view stays visible only while the fragment still reports a logged-in user. The
     * logging-out dialog is always closed here.
     */
    private void updateLogoutState() {
        if (fragment.isLoggedIn()) {
            UserAccountSettingsFragment.getLogoutView(fragment).setVisibility(View.VISIBLE);
        } else {
            UserAccountSettingsFragment.getLogoutView(fragment).setVisibility(View.GONE);
        }

        fragment.dismissDialog(DialogId.UserAccountSettingsFragment_LoggingOut.ordinal());
    }

    @Override
    public void onError(ErrorCode error, String status) {
        // A failed logout skips the local logout, so the view keeps reflecting whatever login
        // state the fragment reports.
        updateLogoutState();
    }

    public void handleLogoutComplete(Void obj) {
        AppServices.getEventTracker().trackEvent("flows", "account_settings", "fb_connect", "logout", null, "1",
                null);

        // The local logout runs before updateLogoutState so that the visibility check comes after
        // the account manager has logged out.
        GameManager.getAccountManager().logout();
        updateLogoutState();
    }
}
