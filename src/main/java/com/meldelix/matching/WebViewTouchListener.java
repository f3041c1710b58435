/*
 * Brings up the soft keyboard when a touch lands on a text field inside a WebView. It reacts only
 * to ACTION_DOWN, asks the view for its hit test result, and toggles the input method when the hit
 * is an editable field.
 */
package com.meldelix.matching;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.meldelix.wfframework.ui.general.GWFWebView;

public class WebViewTouchListener implements View.OnTouchListener {

    final GWFWebView webView;
    final Context context;

    public WebViewTouchListener(GWFWebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The cast requires this listener to be set only on a WebView; any other view throws
        // ClassCastException here.
        WebView.HitTestResult hr = ((WebView)view).getHitTestResult();
        // If the user just touched the view, and they hit a text area, then show the keyboard.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN &&
            hr != null &&
            hr.getType() == WebView.HitTestResult.EDIT_TEXT_TYPE) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null) {
                // Because this toggles, a touch while the keyboard is already shown implicitly can
                // hide it rather than show it.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                                    InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
        // Returning false leaves the event unconsumed, so the WebView still handles the touch
        // itself.
        return false;
    }
}
