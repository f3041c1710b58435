/*
 * Hosts the terms-of-service fragment and reports the answer to the activity that started it:
 * acceptance finishes with RESULT_OK, and declining finishes with RESULT_CANCELED.
 */
package com.meldelix.wfframework.ui.common;

import android.os.Bundle;

import com.meldelix.matching.AppStrings;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.TermsOfServiceListener;

public class TermsOfServiceActivity extends BaseFragmentActivity implements TermsOfServiceListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Perform the base setup
        setContentView(getLayoutId());

        ensureRootFragment();
    }

    @Override
    protected TermsOfServiceFragment createRootFragment() {
        return FragmentFactory.getInstance().createTermsOfServiceFragment();
    }
    
    @Override
    public String getHeaderTitle() {
        return getResources().getString(AppStrings.terms_of_service_header_title);
    }

    @Override
    public void onTermsAccepted(TermsOfServiceFragment fragment) {
        // setResult must come before finish so that the starting activity receives the result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTermsDeclined(TermsOfServiceFragment fragment) {
        // The fragment also calls this when the user confirms its load-error dialog, so a failed
        // load is returned as a cancel.
        setResult(RESULT_CANCELED);
        finish();
    }
}
