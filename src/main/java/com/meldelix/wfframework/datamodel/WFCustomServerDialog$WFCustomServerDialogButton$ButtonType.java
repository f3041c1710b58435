/*
 * Actions a server dialog button can trigger, each mapped from a "button_type" JSON string.
 */
package com.meldelix.wfframework.datamodel;

import com.meldelix.matching.JsonField;

public enum WFCustomServerDialog$WFCustomServerDialogButton$ButtonType
{
    @JsonField(value="open_url")
    OPEN_URL,

    @JsonField(value="open_fb_friends")
    OPEN_FB_FRIENDS,

    @JsonField(value="browser_view")
    BROWSER_VIEW,

    @JsonField(value="silent_url")
    SILENT_URL,

    @JsonField(value="collect_reward")
    COLLECT_REWARD,

    @JsonField(value="play_or_install_url")
    PLAY_OR_INSTALL_URL,

    /**
     * NONE carries no JSON name.
     */
    NONE
    ;
}
