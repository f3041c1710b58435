/*
 * Refreshes the background notification interval summary whenever the user picks a new value,
 * using the preference captured when it was bound.
 */
package com.meldelix.matching;

import android.preference.Preference;

class BackgroundIntervalListener implements Preference.OnPreferenceChangeListener {
	final OptionsPresenter presenter;
	final Preference preference;
	
	BackgroundIntervalListener(OptionsPresenter host, Preference pref) {
		presenter = host;
		preference = pref;
	}
	
	@Override
	public boolean onPreferenceChange(Preference pref, Object newValue) {
		String value = (String)newValue;
		presenter.updateIntervalSummary(preference, value);
		// Returning true lets the new value be saved.
		return true;
	}
}
