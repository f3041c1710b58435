/*
 * Lifecycle callbacks a settings fragment's owner receives, each passed the fragment, for
 * creation, resume, pause and destruction.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.settings.SettingsFragment;

public interface SettingsFragmentListener extends Injector {
    void onSettingsCreated(SettingsFragment fragment);
    void onSettingsResumed(SettingsFragment fragment);
    void onSettingsPaused(SettingsFragment fragment);
    void onSettingsDestroyed(SettingsFragment fragment);
}
