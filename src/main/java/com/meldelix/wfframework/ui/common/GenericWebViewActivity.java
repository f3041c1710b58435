package com.meldelix.wfframework.ui.common;

import android.content.Intent;

import com.meldelix.matching.WebActivity;

/**
 * A generic web view activity that can show the content from a specified URL.
 */
public class GenericWebViewActivity extends WebActivity {
    @Override
    protected GenericWebViewFragment createRootFragment() {
        GenericWebViewFragment rootFragment = new GenericWebViewFragment();
        Intent intent = getIntent();
        // The launching intent's extras become the fragment arguments, so a "URL" extra reaches
        // GenericWebViewFragment.
        rootFragment.setArguments(intent.getExtras());
        return rootFragment;
    }
}
