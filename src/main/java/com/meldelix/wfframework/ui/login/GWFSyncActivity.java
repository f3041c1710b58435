/*
 * Builds its single fragment through ensureRootFragment and then serves as that fragment's
 * SyncLoginListener, so the fragment's outcome decides whether the screen closes or stays open.
 */
package com.meldelix.wfframework.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.meldelix.matching.AppStrings;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.SyncLoginListener;

/**
 * Hosts the sync fragment (ActivityRegistry's GWFSync screen): a finished sync closes it with
 * RESULT_OK, a failed one shows its title and message.
 */
public class GWFSyncActivity extends BaseFragmentActivity implements SyncLoginListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureRootFragment();
    }

    @Override
    protected BaseDialogFragment createRootFragment() {
        return FragmentFactory.getInstance().createGWFSyncFragment();
    }

    @Override
    public void onSyncComplete(GWFSyncFragment fragment) {
        // RESULT_OK is set before finish, so an activity that started this screen for a result
        // receives it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onSyncError(GWFSyncFragment fragment, String title, String message) {
        // Nothing finishes here: the OK button only dismisses the alert and the screen stays for
        // another try.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(AppStrings.general_ok, null).show();
    }
}
