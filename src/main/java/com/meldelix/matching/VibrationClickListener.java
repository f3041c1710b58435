/*
 * Logs an analytics event with on or off, read from the vibration checkbox's checked state, on
 * each click, returning false so the click stays unconsumed and normal handling continues.
 */
package com.meldelix.matching;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class VibrationClickListener implements Preference.OnPreferenceClickListener {
	final OptionsPresenter presenter;
	final CheckBoxPreference checkBox;

	VibrationClickListener(OptionsPresenter host,
			CheckBoxPreference pref) {
		presenter = host;
		checkBox = pref;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String action = checkBox.isChecked() ? "on" : "off";
		AppServices.getEventTracker().logEvent(
				"flows", "settings", "options", "vibrate", action, null, null);
		return false;
	}
}
