/*
 * Hosts the rename fragment as its root screen and finishes as soon as the fragment reports either
 * outcome.
 */
package com.meldelix.wfframework.ui.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.RenameFragmentListener;

public class GWFRenameActivity extends BaseFragmentActivity implements
        RenameFragmentListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ensureRootFragment();
    }

    @Override
    protected void onAfterCreate() {
        configureActionBar();
    }

    @Override
    protected GWFRenameFragment createRootFragment() {
        return FragmentFactory.getInstance().createGWFRenameFragment();
    }

    /**
     * Reached from the fragment's cancel path (cancel button or back press); finishes with
     * RESULT_CANCELED.
     */
    @Override
    public void showRenameDialog(GWFRenameFragment fragment) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Reached from onRenameComplete after an update; no result code is set here before finishing.
     */
    @Override
    public void hideRenameDialog(GWFRenameFragment fragment) {
        finish();
    }
}
