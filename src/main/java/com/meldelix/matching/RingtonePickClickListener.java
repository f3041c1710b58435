/*
 * Logs an analytics event when the ringtone preference is clicked, returning false so the click
 * stays unconsumed and handling continues.
 */
package com.meldelix.matching;

import android.preference.Preference;

class RingtonePickClickListener implements Preference.OnPreferenceClickListener {
	final OptionsPresenter presenter;
	
	RingtonePickClickListener(OptionsPresenter host) {
		presenter = host;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		AppServices.getEventTracker().logEvent("flows", "settings", "options", "ringtone", "clicked", null, null);
		return false;
	}
}
