/*
 * Refreshes the ringtone summary with each newly picked URI, then lets the new value be saved; an
 * empty value shows the silent summary.
 */
package com.meldelix.matching;

import android.preference.Preference;

class RingtoneChangeListener implements Preference.OnPreferenceChangeListener {
	final OptionsPresenter presenter;
	final Preference preference;

	RingtoneChangeListener(OptionsPresenter host, Preference pref) {
		presenter = host;
		preference = pref;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String value = (String) newValue;
		presenter.updateRingtoneSummary(this.preference, value);
		return true;
	}
}
