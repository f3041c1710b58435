package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFTutorialFragment;
import com.meldelix.matching.ui.settings.MWFSettingsFragment;
import com.meldelix.wfframework.ui.settings.SettingsFragment;

/**
 * The app's fragments for the framework's screens.
 */
public class GameDataProvider extends FragmentFactory {

    public MWFTutorialFragment createTutorialFragment() {
        return new MWFTutorialFragment();
    }

    @Override
    public SettingsFragment createSettingsFragment() {
        return new MWFSettingsFragment();
    }
}
