/*
 * Touch listener that returns true for every event, consuming it, so the touch handling of the
 * view it is attached to never runs.
 */
package com.meldelix.matching;

import android.view.MotionEvent;
import android.view.View;

import com.meldelix.wfframework.ui.general.WebviewWrapperRelativeLayout;

public class TouchBlocker implements View.OnTouchListener {
    
    final WebviewWrapperRelativeLayout layout;

    public TouchBlocker(WebviewWrapperRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
