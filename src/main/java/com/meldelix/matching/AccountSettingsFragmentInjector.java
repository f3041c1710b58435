/*
 * Declares the hook through which the user account settings fragment receives its dependencies.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.settings.UserAccountSettingsFragment;

public interface AccountSettingsFragmentInjector extends Injector {

    void inject(UserAccountSettingsFragment userAccountSettingsFragment);

}
