/*
 * Runnable that, when run, makes the given account settings fragment reload its settings through
 * the fragment's static reload helper.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.settings.UserAccountSettingsFragment;

public class AccountSettingsRefresher implements Runnable {
    
    public AccountSettingsRefresher(UserAccountSettingsFragment userAccountSettingsFragment) {
        this.fragment = userAccountSettingsFragment;
    }

    @Override
    public void run() {
        UserAccountSettingsFragment.reloadAccountSettings(fragment);
    }

    final UserAccountSettingsFragment fragment;
}
