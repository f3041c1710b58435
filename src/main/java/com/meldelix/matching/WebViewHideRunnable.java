/*
 * Runs after the configured delay to tear down the wrapper's web view: it clears the view's
 * content and cache, frees memory, and shrinks the view to zero size. Last, it releases the
 * presenter.
 */
package com.meldelix.matching;

import android.widget.RelativeLayout;

import com.meldelix.wfframework.ui.general.WebviewWrapperRelativeLayout;

class WebViewHideRunnable implements Runnable {
    
    final WebViewHideScheduler owner;
    
    WebViewHideRunnable(WebViewHideScheduler owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        
        // The presenter is fetched before the web view is torn down and released only after all
        // the web view steps.
        WebViewPresenter presenter = WebviewWrapperRelativeLayout.getPresenter(owner.layout);
        
        WebviewWrapperRelativeLayout.getWebView(owner.layout).clearView();
        WebviewWrapperRelativeLayout.getWebView(owner.layout).clearCache(true);
        WebviewWrapperRelativeLayout.getWebView(owner.layout).freeMemory();
        // Zero-by-zero layout params collapse the web view so it no longer takes space in the
        // wrapper.
        WebviewWrapperRelativeLayout.getWebView(owner.layout).setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        
        presenter.release();
        
    }
    
}
