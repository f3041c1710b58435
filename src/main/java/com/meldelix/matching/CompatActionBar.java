/*
 * Wraps the platform ActionBar so activities work with one type; each method forwards its call
 * unchanged to the wrapped bar.
 */
package com.meldelix.matching;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The action bar as activities of this app see it: the platform's action bar of the window.
 */
public class CompatActionBar {

    private final ActionBar bar;

    /**
     * bar must not be null, since every method calls it without a check.
     */
    public CompatActionBar(ActionBar bar) {
        this.bar = bar;
    }

    public void show() {
        bar.show();
    }

    public void setBackgroundDrawable(Drawable drawable) {
        bar.setBackgroundDrawable(drawable);
    }

    public void setDisplayOptions(int options) {
        bar.setDisplayOptions(options);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setCustomView(View view) {
        bar.setCustomView(view);
    }

    public View getCustomView() {
        return bar.getCustomView();
    }
}
