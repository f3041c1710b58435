package com.meldelix.wfframework.ui.general;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meldelix.wfframework.datamodel.WFWebViewConfig;

/**
 * The frame of the game list's promo page cell.
 */
public class WebviewWrapperRelativeLayout extends RelativeLayout {

    public WebviewWrapperRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A page with a title gets a section header above its cell.
     */
    public static boolean shouldShowHeader(WFWebViewConfig config) {
        return config.mTitle != null && config.mTitle.length() > 0;
    }
}
