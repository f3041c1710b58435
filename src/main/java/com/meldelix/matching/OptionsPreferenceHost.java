/*
 * The three preference-screen operations OptionsPresenter needs, so any preference activity or
 * fragment can host it.
 */
package com.meldelix.matching;

import android.preference.Preference;
import android.preference.PreferenceManager;

public interface OptionsPreferenceHost
{
    PreferenceManager getPreferenceManager();
    Preference findPreference(CharSequence key);
    void addPreferencesFromResource(int resId);
}
