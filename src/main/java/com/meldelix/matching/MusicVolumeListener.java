/*
 * Forwards each new music volume value from the slider to OptionsPresenter, which divides it by
 * 100 for the sound manager, and lets the value be saved.
 */
package com.meldelix.matching;

import android.preference.Preference;

class MusicVolumeListener implements Preference.OnPreferenceChangeListener {
    
	final OptionsPresenter presenter;
	
	MusicVolumeListener(OptionsPresenter host) {
		presenter = host;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		int volume = ((Integer) newValue).intValue();
		presenter.applyMusicVolume(preference, volume);
		return true;
	}
}
