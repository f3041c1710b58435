/*
 * Hosts the account settings screen. After the base onCreate it calls ensureRootFragment. When the
 * base class asks for a root fragment, createRootFragment supplies it from FragmentFactory.
 */
package com.meldelix.wfframework.ui.settings;

import android.os.Bundle;

import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;

/**
 * The account settings screen's activity (ActivityRegistry.getUserAccountSettingsActivity()).
 */
public class UserAccountSettingsActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureRootFragment();
    }

    @Override
    protected BaseDialogFragment createRootFragment() {
        return FragmentFactory.getInstance().createUserAccountSettingsFragment();
    }
}
