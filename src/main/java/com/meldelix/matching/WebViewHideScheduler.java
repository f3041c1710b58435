/*
 * Once the wrapped web view finishes loading, reads the optional mHideAfter setting. When it is a
 * positive number of seconds, it posts a WebViewHideRunnable on the web view to run after that
 * delay.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.general.WebviewWrapperRelativeLayout;

public class WebViewHideScheduler implements LoadCallback {

    final WebviewWrapperRelativeLayout layout;
    
    public WebViewHideScheduler(WebviewWrapperRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLoadFinished() {
        
        // A null setting becomes -1 and schedules nothing, as do zero and negative values. A
        // non-numeric value makes Long.parseLong throw NumberFormatException. Example: "15" posts
        // the hide 15000 ms later.
        Long hideAfter = (WebviewWrapperRelativeLayout.getConfig(layout).mHideAfter == null) 
                ? -1L
                : Long.parseLong(WebviewWrapperRelativeLayout.getConfig(layout).mHideAfter);
        
        if(hideAfter > 0L) {
            
            // hideAfter is given in seconds
            long millis = hideAfter * 1000L;
            
            WebviewWrapperRelativeLayout.getWebView(layout).postDelayed(
                    new WebViewHideRunnable(this), 
                    millis);
            
        }
        
    }

}
