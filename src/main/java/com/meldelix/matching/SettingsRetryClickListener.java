/*
 * On click, collapses the settings fragment's news view; it does nothing else with the clicked
 * view.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.settings.SettingsFragment;

public class SettingsRetryClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    public SettingsRetryClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View clickedView) {
        fragment.newsView.collapse();
    }
}
