/*
 * Guards switching on the posting checkbox: if the publish_actions permission is missing, it
 * requests it and leaves the checkbox state to FacebookPermissionCallback.
 */
package com.meldelix.matching;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import java.util.ArrayList;
import java.util.List;

class FacebookPostingListener implements Preference.OnPreferenceChangeListener {
    final OptionsPresenter presenter;
    final CheckBoxPreference checkBox;

    FacebookPostingListener(OptionsPresenter host,
                            CheckBoxPreference pref) {
        presenter = host;
        checkBox = pref;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (((Boolean) newValue).booleanValue()) {
            List<String> permissions = new ArrayList<String>(1);
            permissions.add("publish_actions");

            if (!FacebookConnector.hasPermissions(permissions)) {
                // presenter.activity is non-null here because OptionsPresenter only attaches this
                // listener when an activity has been set.
                ManagerRegistry.getAccountManager().requestPermissions(presenter.activity, false, new FacebookPermissionCallback(this));
                return false; // if we go through facebook permissions, we'll handle toggling the box
            }
        }

        // Switching off, or switching on with the permission already held, keeps the change.
        return true;
    }
}
