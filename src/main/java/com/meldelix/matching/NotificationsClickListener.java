/*
 * Logs an analytics event with on or off, read from the notifications checkbox's checked state,
 * each time it is clicked.
 */
package com.meldelix.matching;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class NotificationsClickListener implements Preference.OnPreferenceClickListener {
	final OptionsPresenter presenter;
	final CheckBoxPreference checkBox;

	NotificationsClickListener(OptionsPresenter host,
			CheckBoxPreference pref) {
		presenter = host;
		checkBox = pref;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String action = checkBox.isChecked() ? "on" : "off";
		AppServices.getEventTracker().logEvent(
				"flows", "settings", "options", "notifications", action, null, null);
		// Returning false leaves the click unconsumed, so normal preference click handling
		// continues.
		return false;
	}
}
