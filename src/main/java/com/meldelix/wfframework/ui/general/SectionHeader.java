package com.meldelix.wfframework.ui.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelix.matching.LayoutModeSwitchMap;
import com.meldelix.matching.R;
import com.meldelix.matching.TabMode;

/**
 * The title row over a section of a list: a tab-shaped panel cap holding the section's title,
 * placed at the side (or the middle) that the TabMode names.
 */
public class SectionHeader extends LinearLayout {

    /** The cap that shows the title; subclasses change its background. */
    protected TextView headerView;

    public SectionHeader(Context context) {
        this(context, null);
    }

    public SectionHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerView = (TextView) inflate(context, R.layout.game_list_item_section_header, null);
        addView(headerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setType(TabMode mode) {
        switch (LayoutModeSwitchMap.$SwitchMap$com$meldelix$matching$TabMode[mode.ordinal()]) {
        case 1:
            setGravity(Gravity.CENTER_HORIZONTAL);
            break;
        case 3:
            setGravity(Gravity.RIGHT);
            break;
        case 4:
            headerView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            break;
        default:
            setGravity(Gravity.LEFT);
            break;
        }
    }

    public void setTitle(CharSequence title) {
        headerView.setText(title);
    }
}
