/*
 * Supplies BaseNavigationBar with the no-slider background drawable and the action bar height from
 * resources; the height is cast to int, dropping any fractional pixels.
 */
package com.meldelix.matching;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Navigation bar without a slider.
 */
public class NoSliderNavigationBar extends BaseNavigationBar {

    @Override
    protected Drawable getNavigationBarBackground(Context context) {
        return context.getResources().getDrawable(DrawableIds.navigation_bar_no_slider);
    }

    @Override
    protected int getActionBarHeight(Context context) {
        return (int) context.getResources().getDimension(DimenIds.action_bar_height);
    }
}
