/*
 * Forwards each new sound effects value from the slider to OptionsPresenter, which divides it by
 * 100 for the sound manager, and lets the value be saved.
 */
package com.meldelix.matching;

import android.preference.Preference;

class SoundEffectsVolumeListener implements Preference.OnPreferenceChangeListener {
    final OptionsPresenter presenter;

    SoundEffectsVolumeListener(OptionsPresenter host) {
        presenter = host;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        int volume = ((Integer) newValue).intValue();
        presenter.applySoundEffectsVolume(preference, volume);
        return true;
    }
}
