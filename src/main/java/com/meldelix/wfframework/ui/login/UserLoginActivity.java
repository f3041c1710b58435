package com.meldelix.wfframework.ui.login;

import android.os.Bundle;

import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;

/**
 * The login screen's activity (ActivityRegistry.getLoginActivity()).
 */
public class UserLoginActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureRootFragment();
    }

    /** The login screen is where a deauthorized user goes, so it stays open. */
    @Override
    protected boolean canStayOpen() {
        return true;
    }

    @Override
    protected BaseDialogFragment createRootFragment() {
        return FragmentFactory.getInstance().createUserLoginFragment();
    }
}
