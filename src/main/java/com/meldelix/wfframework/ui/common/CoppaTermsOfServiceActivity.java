/*
 * Hosts the COPPA terms-of-service fragment as the root of a fragment activity: onCreate sets the
 * layout, then ensureRootFragment places the fragment that createRootFragment obtains from
 * FragmentFactory.
 */
package com.meldelix.wfframework.ui.common;

import android.os.Bundle;

import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;

public class CoppaTermsOfServiceActivity extends BaseFragmentActivity {
    
    @Override
    protected void setupActionBar() {
        configureActionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        ensureRootFragment();
    }

    @Override
    protected CoppaTermsOfServiceFragment createRootFragment() {
        return FragmentFactory.getInstance().createCoppaTermsOfServiceFragment();
    }
}
