package com.meldelix.wfframework.ui.common;

import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.WebActivity;

/**
 * The activity that hosts the legal web view of the app
 * 
 * 
 */
public class LegalActivity extends WebActivity {
    @Override
    protected LegalFragment createRootFragment() {
        // The root fragment comes from FragmentFactory, and LegalFragment chooses the page.
        return FragmentFactory.getInstance().createLegalFragment();
    }
}
