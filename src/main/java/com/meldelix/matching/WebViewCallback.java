/*
 * Listener that GameWebViewClient notifies when a page finishes, passing the finish time, and when
 * the app:close URL is hit.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.general.GWFWebView;

public interface WebViewCallback {
    public void onPageFinished(long renderTime);
    public void onClose(GWFWebView webview);
}
