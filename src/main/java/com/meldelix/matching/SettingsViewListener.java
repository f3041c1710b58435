/*
 * Reacts to the settings fragment's news view by showing or hiding its news container; load and
 * click events are ignored.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.settings.SettingsFragment;

public class SettingsViewListener implements NewsListener {
    final SettingsFragment fragment;

    public SettingsViewListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onShown() {
        fragment.newsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHidden() {
        fragment.newsContainer.setVisibility(View.GONE);
        // Refreshing the adapter rebinds the rows, so the news badge redraws with the current
        // count.
        fragment.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUrlClicked(String url) {

    }
}
