/*
 * Passes taps on rows of the settings list to the settings fragment as a setting id.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.AdapterView;

import com.meldelix.wfframework.ui.settings.SettingsFragment;

public class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    
    private SettingsItemClickListener(SettingsFragment settingsScreen) {
        this.fragment = settingsScreen;
    }

    /**
     * The retry listener argument is not stored or used; this overload only delegates to the
     * private constructor.
     */
    public SettingsItemClickListener(SettingsFragment settingsScreen, SettingsRetryClickListener settingsRetryClickListener) {
        this(settingsScreen);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up by the row id narrowed to int, not by position. A null item is
        // passed on as the setting id -1.
        SettingsListItem item = (SettingsListItem) fragment.adapter.getItem((int) id);
        fragment.onSettingSelected(item == null ? -1 : item.getId());
    }
    
    final SettingsFragment fragment;
}
