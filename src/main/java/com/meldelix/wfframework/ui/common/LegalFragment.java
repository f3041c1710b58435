package com.meldelix.wfframework.ui.common;

import com.meldelix.matching.AppSettings;
import com.meldelix.matching.BaseWebFragment;

import java.util.Map;

/**
 * The Fragment that hosts the Legal web view of the app
 * 
 * 
 */
public class LegalFragment extends BaseWebFragment {
    @Override
    public String getUrl() {
        return AppSettings.buildUrl(getContext(), AppSettings.getLegalPage(getContext()));
    }

    @Override
    public Map<String, String> getHeaders() {
        // Supplies no headers, unlike GenericWebViewFragment, which uses the defaults.
        return null;
    }

    @Override
    public void onPageLoaded(long millis) {

    }
}
