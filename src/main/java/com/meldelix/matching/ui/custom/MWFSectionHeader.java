/*
 * Section header that picks its background from its title. User-move and opponent-move sections
 * get panel_cap, game-over gets panel_cap_red, and any other title keeps its existing background.
 */
package com.meldelix.matching.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.meldelix.matching.R;
import com.meldelix.matching.app.MWFApplication;
import com.meldelix.wfframework.ui.general.SectionHeader;

public class MWFSectionHeader extends SectionHeader {

    public MWFSectionHeader(Context context) {
        super(context);
    }

    public MWFSectionHeader(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public MWFSectionHeader(Context context, AttributeSet atts, int style) {
        super(context, atts, style);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        // Titles are compared with localized strings from the application instance, so matching
        // follows the current language; title must not be null because equals is called on it.
        if (title.equals(MWFApplication.getInstance().getString(R.string.game_list_section_move_user))) {
            headerView.setBackgroundResource(R.drawable.panel_cap);
        } else if (title.equals(MWFApplication.getInstance().getString(R.string.game_list_section_move_opponent))) {
            this.headerView.setBackgroundResource(R.drawable.panel_cap);
        } else if (title.equals(MWFApplication.getInstance().getString(R.string.game_list_section_game_over))) {
            headerView.setBackgroundResource(R.drawable.panel_cap_red);
        }
    }
}
