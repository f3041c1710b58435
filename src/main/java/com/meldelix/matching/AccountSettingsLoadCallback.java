/*
 * Reacts to the asynchronous load of the user's account settings. onComplete casts the result to a
 * user record and hands it to handleAccountSettingsLoaded. That method logs how long the load
 * took, stores the contact details and refreshes the fragment. Both the success and error paths do
 * nothing once the fragment has been detached.
 */
package com.meldelix.matching;

import android.widget.Toast;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.settings.UserAccountSettingsFragment;

public class AccountSettingsLoadCallback implements ResultCallback2 {
    final UserAccountSettingsFragment fragment;
    
    public AccountSettingsLoadCallback(UserAccountSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object obj) {
        // The result must be a WFUser; any other non-null type throws ClassCastException here.
        handleAccountSettingsLoaded((WFUser) obj);
    }

    public void handleAccountSettingsLoaded(WFUser wfUser) {
        
        // The fragment's context is needed below for the network type, version name and toast, so
        // all work is skipped once the fragment is detached.
        if (!UserAccountSettingsFragment.wasDetached(fragment)) {
            // log the load stats
            AppServices.getEventTracker().trackEvent(
                    "server_performance_tracking",
                    "load_account_settings_page",
                    "time_to_respond",
                    AppInfo.getNetworkType(fragment.getContext()),
                    AppInfo.getVersionName(fragment.getContext()),
                    String.valueOf((System.currentTimeMillis()
                            - UserAccountSettingsFragment.getLoadStartTime(fragment)) / 1000),
                    null);
            
            // The loaded name, e-mail address and phone number are kept and the screen shows them.
            ManagerRegistry.getAccountManager().updateContactInfo(wfUser.getName(), wfUser.getEmailAddress(), wfUser.getPhoneNumber());
            fragment.refreshView();
            fragment.hideSpinner();
            // The loading dialog is dismissed only after the view has been refreshed with the new
            // contact details.
            fragment.dismissDialog(DialogId.UserAccountSettingsFragment_Loading.ordinal());
        }
    }

    @Override
    public void onError(ErrorCode error, String status) {
        if (!UserAccountSettingsFragment.wasDetached(fragment)) {
            // On failure the loading dialog is closed and a long toast is shown. The view is still
            // refreshed, so it shows whatever contact details were already held.
            fragment.dismissDialog(DialogId.UserAccountSettingsFragment_Loading.ordinal());
            Toast.makeText(fragment.getContext(),
                    AppStrings.error_message_user_account_settings_load_failed, Toast.LENGTH_LONG)
                    .show();
            fragment.refreshView();
        }
    }
}
