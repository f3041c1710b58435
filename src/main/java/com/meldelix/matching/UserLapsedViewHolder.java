/*
 * Caches the views of one lapsed-user row so UserLapsedAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meldelix.wfframework.ui.widget.FacebookImageView;

public class UserLapsedViewHolder {
    public View layoutTile;
    FacebookImageView tileImage;
    TextView letterView;
    TextView valueView;
    TextView titleView;
    TextView descriptionView;
    CheckBox checkBox;

    protected UserLapsedViewHolder() {
    }

}
