package com.meldelix.wfframework.ui.settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.OptionsBackClickListener;
import com.meldelix.matching.OptionsPreferenceHost;
import com.meldelix.matching.OptionsPresenter;
import com.meldelix.matching.R;

/**
 * The options screen: sound and music volume, notifications, their interval, ringtone and
 * vibration, kept in the user preferences file.
 */
public class OptionsActivity extends PreferenceActivity implements OptionsPreferenceHost {
    protected OptionsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = FragmentFactory.getInstance().createRowView(this, this);
        presenter.setActivity(this);
        // The preferences must read and write the user preferences file before they are inflated.
        presenter.initModel();
        setContentView(presenter.getOptionsResource());
        presenter.initUi();

        findViewById(R.id.options_back).setOnClickListener(new OptionsBackClickListener(this));
    }
}
