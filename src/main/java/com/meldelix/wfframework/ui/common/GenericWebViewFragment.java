/*
 * Web fragment whose URL comes from a "URL" argument, which GenericWebViewActivity copies from its
 * intent extras. It sends the default headers.
 */
package com.meldelix.wfframework.ui.common;

import android.os.Bundle;

import com.meldelix.matching.BaseWebFragment;

import java.util.Map;

/**
 * Basic WebView Fragment
 */
public class GenericWebViewFragment extends BaseWebFragment {

    /** URL to load in the web view */
    private String url;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extract URL argument
        Bundle args = getArguments();
        // With no arguments or no "URL" key, url stays null and getUrl returns null.
        if ((args != null) && args.containsKey("URL")) {
            url = args.getString("URL");
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map<String, String> getHeaders() {
        return getDefaultHeaders();
    }

    @Override
    public void onPageLoaded(long loadDuration) {

    }
    
}
