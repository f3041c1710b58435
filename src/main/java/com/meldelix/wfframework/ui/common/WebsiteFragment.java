/*
 * Loads the website URL from AppSettings, returns null from getHeaders, and ignores the
 * page-loaded callback.
 */
package com.meldelix.wfframework.ui.common;

import com.meldelix.matching.AppSettings;
import com.meldelix.matching.BaseWebFragment;

import java.util.Map;

public class WebsiteFragment extends BaseWebFragment {
    @Override
    public String getUrl() {
        return AppSettings.getWebsiteUrl(getContext());
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public void onPageLoaded(long millis) {

    }
}
