package com.meldelix.matching;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

/**
 * Small drawing helpers for views.
 */
public final class DrawableCache {

    private DrawableCache() {
    }

    /** Shows the drawable as the view's background. */
    public static void setDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static int dpToPixels(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
