/*
 * Loads the help page, built from the settings page path with its anchor appended, and returns
 * null from getHeaders. It tracks a flow event each time the fragment starts and reports the page
 * load time when loading finishes.
 */
package com.meldelix.wfframework.ui.common;

import com.meldelix.matching.AppServices;
import com.meldelix.matching.AppSettings;
import com.meldelix.matching.BaseWebFragment;

import java.util.Map;

/**
 * The Fragment that hosts the Help web view of the app
 *
 */
public class HelpFragment extends BaseWebFragment
{
    private long startTime = 0L;
    
    @Override
    public void onStart() {
        super.onStart();

        String temp = "1";

        AppServices.getEventTracker().track("flows", "help", null, null, null, temp, null);
        // Recorded on every start; onPageLoaded subtracts it from the value it receives.
        startTime = System.currentTimeMillis();
    }
    
    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppSettings.buildUrl(getContext(), AppSettings.getHelpPage(getContext())));
        sb.append(AppSettings.getHelpAnchor(getContext()));
        
        return sb.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public void onPageLoaded(long millis) {
        // Integer division truncates to whole seconds, so a value 2,500 ms after startTime is
        // reported as "2".
        AppServices.getEventTracker().track("server_performance_tracking", "load_help_page", "time_to_respond", null, null, String.valueOf( (millis - startTime) / 1000), null);
    }
    
}
