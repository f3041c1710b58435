/*
 * Configures the inherited settings screen through overrides: sync is off, profile and help are
 * shown, and tabs are centered like the game-create list.
 */
package com.meldelix.matching.ui.settings;

import com.meldelix.matching.TabMode;
import com.meldelix.wfframework.ui.settings.SettingsFragment;

public class MWFSettingsFragment extends SettingsFragment {
    @Override
    public boolean isSyncEnabled() {
        return false;
    }

    @Override
    public boolean isProfileVisible() {
        return true;
    }

    @Override
    public boolean isHelpVisible() {
        return true;
    }

    @Override
    protected TabMode getTabMode() {
        return TabMode.Center;
    }
}
