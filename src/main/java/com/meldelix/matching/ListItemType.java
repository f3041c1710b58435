/*
 * Row kinds for the game list, each tied to a layout resource and an enabled flag that ListItem
 * copies when a row is built.
 */
package com.meldelix.matching;

public enum ListItemType {
    /**
     * Declaration order sets the ordinal ListItem.getTypeOrdinal reports, so inserting or
     * reordering constants changes those numbers.
     */
    CUSTOM_DIALOG(ListItemLayouts.game_list_item_custom_dialog),
    FACEBOOKSMS(ListItemLayouts.game_list_item_facebook_sms),
    FACEBOOKWHATSAPP(ListItemLayouts.game_list_item_facebook_whatsapp),
    FACEBOOK(ListItemLayouts.game_list_item_facebook),

    WELCOME(ListItemLayouts.game_list_item_welcome),
    /**
     * Disabled, like HEADER, HEADER_RIGHT, LEGAL and HIDDEN; every other constant uses the
     * one-argument constructor and is enabled.
     */
    MOVE_WAITING(ListItemLayouts.game_list_item_move_waiting, false),
    INSTABOT(ListItemLayouts.game_list_item_instabot),
    GAME_CREATE_HEADER(ListItemLayouts.game_list_item_game_create_header),
    HEADER(ListItemLayouts.game_list_item_section_header, false),
    /**
     * Shares the section header layout with HEADER; the two differ only in type and ordinal.
     */
    HEADER_RIGHT(ListItemLayouts.game_list_item_section_header, false),
    GAME_CELL(ListItemLayouts.game_list_item_game_cell),
    SUGGESTED_FRIEND(ListItemLayouts.game_list_item_suggested_friend),
    LEGAL(ListItemLayouts.game_list_item_legal, false),
    LEADERBOARD_CONTENT(ListItemLayouts.game_list_item_leaderboard),
    SETTINGS(ListItemLayouts.game_list_item_settings),
    STORE(ListItemLayouts.game_list_item_store),
    SPIN(ListItemLayouts.game_list_item_spin),
    SMS_INVITE(ListItemLayouts.game_list_item_sms),
    MFS_INVITE(ListItemLayouts.game_list_item_multiple_fb_invite),
    INCENTIVIZED_AD(ListItemLayouts.game_list_item_incentivized),
    INLINE_XPROMO(ListItemLayouts.game_list_item_inline_xpromo),
    /**
     * Reuses the game cell layout.
     */
    DAILYCHALLENGE(ListItemLayouts.game_list_item_game_cell),
    WEB_VIEW_CELL(ListItemLayouts.game_list_item_webview_cell),
    /**
     * Uses layout id 0 and is disabled.
     */
    HIDDEN(0, false);

    final int layoutId;
    public final boolean mIsEnabled;

    ListItemType(int layoutId, boolean isEnabled) {
        this.layoutId = layoutId;
        mIsEnabled = isEnabled;
    }

    ListItemType(int layoutId) {
        this.layoutId = layoutId;
        mIsEnabled = true;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
