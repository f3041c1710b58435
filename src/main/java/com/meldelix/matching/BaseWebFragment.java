package com.meldelix.matching;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.meldelix.wfframework.ui.general.GWFWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * A fragment that shows one web page full-screen: it loads getUrl() with getHeaders(), reports
 * the time the page finished loading to onPageLoaded, and asks its host to close when the page
 * does.
 */
public abstract class BaseWebFragment extends BaseDialogFragment implements WebViewCallback {
    protected GWFWebView webView;

    public abstract String getUrl();

    /**
     * Extra request headers, or null for none.
     */
    public abstract Map<String, String> getHeaders();

    /**
     * @param millis the time (System.currentTimeMillis()) at which the page finished loading
     */
    public abstract void onPageLoaded(long millis);

    /**
     * The user's session cookie, for the server pages that need the signed-in user.
     */
    protected Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        String cookie = ManagerRegistry.getMergeManager().getUserPreferences().getUserSessionCookie();
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
        return headers;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        ProgressBar progress = new ProgressBar(getActivity());
        webView = new GWFWebView(getActivity(), progress, this);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        Map<String, String> headers = getHeaders();
        if (headers == null) {
            webView.loadUrl(getUrl());
        } else {
            webView.loadUrl(getUrl(), headers);
        }
        return root;
    }

    @Override
    public void onPageFinished(long renderTime) {
        onPageLoaded(renderTime);
    }

    @Override
    public void onClose(GWFWebView view) {
        if (getActivity() instanceof CloseRequestListener) {
            ((CloseRequestListener) getActivity()).onRequestClose(new CloseRequestEvent(this));
        }
    }
}
