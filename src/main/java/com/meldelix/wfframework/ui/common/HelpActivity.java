/*
 * Measures how long the help screen stays in the foreground and sends it to the event tracker as
 * the milliseconds between each onResume and the next onPause.
 */
package com.meldelix.wfframework.ui.common;

import com.meldelix.matching.AppServices;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.WebActivity;

public class HelpActivity extends WebActivity
{
    private long resumedAt;
    
    @Override
    protected void onPause() {
        super.onPause();

        long now = System.currentTimeMillis();
        AppServices.getEventTracker().track("time_in_help_screen", now - resumedAt);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reset on every resume, so each report covers a single visible stretch.
        resumedAt = System.currentTimeMillis();
    }
    
    @Override
    protected HelpFragment createRootFragment() {
        return FragmentFactory.getInstance().createHelpFragment();
    }

}
