/*
 * On every global layout pass, rescales the wrapped web view from its current width and the
 * wrapper's content width.
 */
package com.meldelix.matching;

import android.view.ViewTreeObserver;

import com.meldelix.wfframework.ui.general.WebviewWrapperRelativeLayout;

public class WebViewScaleListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final WebviewWrapperRelativeLayout layout;
    
    public WebViewScaleListener(WebviewWrapperRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        
        // Layout passes can happen before the wrapper has a web view, so the call is skipped then;
        // later passes recompute the scale whenever the width may have changed.
        if(WebviewWrapperRelativeLayout.getWebView(layout) != null) {
            WebviewWrapperRelativeLayout.getWebView(layout).setScaleBasedOnWebViewWidth(
                    WebviewWrapperRelativeLayout.getWebView(layout).getWidth(), 
                    WebviewWrapperRelativeLayout.getContentWidth(layout));
        }
        
    }

}
