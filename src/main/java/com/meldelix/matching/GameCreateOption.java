/*
 * Lists each entry the game-create list can show, tying it to a title string, a description
 * string, an icon drawable and the row kind the adapter uses to pick and recycle a layout. The
 * adapter reads these values through the getters. The SectionHeader constant also marks the one
 * row the adapter disables.
 */
package com.meldelix.matching;

public enum GameCreateOption {
    /**
     * The adapter's header path reads only the title, so the -1 description and icon are not
     * looked up there.
     */
    SectionHeader(AppStrings.game_create_title, -1, -1, ListItemViewType.SectionHeader),
    /**
     * This description is the fallback the adapter shows when no incent text applies and Facebook
     * is not connected; otherwise the text comes from the incent text or the friend count.
     */
    FacebookFriends(AppStrings.game_create_list_item_facebook_contact_list_title, AppStrings.game_create_list_item_facebook_contact_list_no_friends_description, R.drawable.game_create_list_item_facebook_contact_list, ListItemViewType.GameCreateOption),
    RandomOpponent(AppStrings.game_create_list_item_random_opponent_title, AppStrings.game_create_list_item_random_opponent_description, R.drawable.game_create_list_item_random_opponent, ListItemViewType.GameCreateOption),
    /**
     * Shares the Facebook contact-list icon but has its own view type, so its rows recycle apart
     * from the plain option rows.
     */
    SuggestedFriend(AppStrings.game_create_list_item_suggested_friend_title, AppStrings.game_create_list_item_suggested_friend_user_new_description, R.drawable.game_create_list_item_facebook_contact_list, ListItemViewType.SuggestedFriend),
    UserName(AppStrings.game_create_list_item_username_title, AppStrings.game_create_list_item_username_description, R.drawable.game_create_list_item_username, ListItemViewType.GameCreateOption),
    ContactList(AppStrings.game_create_list_item_contact_list_title, AppStrings.game_create_list_item_contact_list_description, R.drawable.game_create_list_item_contact_list, ListItemViewType.GameCreateOption),
    PassAndPlay(AppStrings.game_create_list_item_pass_and_play_title, AppStrings.game_create_list_item_pass_and_play_description, R.drawable.game_create_list_item_pass_and_play, ListItemViewType.GameCreateOption),
    SMSInvite(AppStrings.game_create_list_item_sms_invite_title, AppStrings.game_create_list_item_sms_invite_description, R.drawable.game_list_icon_sms, ListItemViewType.GameCreateOption),
    MFSInvite(AppStrings.game_list_item_mfs_title, AppStrings.game_list_item_mfs_message, R.drawable.game_list_icon_mfs, ListItemViewType.GameCreateOption),
    RecentOpponents(AppStrings.game_create_list_item_recent_title, AppStrings.game_create_list_item_recent_description, R.drawable.game_create_list_icon_recent, ListItemViewType.GameCreateOption),
    WhatsAppInvite(AppStrings.game_create_list_item_whatsapp_title, AppStrings.game_create_list_item_whatsapp_description, R.drawable.game_create_list_icon_whatsapp, ListItemViewType.GameCreateOption),
    Instabot(AppStrings.game_create_list_item_instabot_title, AppStrings.game_create_list_item_instabot_description, R.drawable.game_create_list_icon_instabot, ListItemViewType.GameCreateOption),
    PracticeMode(AppStrings.game_create_list_item_practice_title, AppStrings.game_create_list_item_practice_description, R.drawable.game_create_list_icon_practice, ListItemViewType.GameCreateOption);

    /**
     * Every field but viewType holds an Android resource id, and all of them are set once in the
     * constructor.
     */
    final int titleResId;
    final int descriptionResId;
    final int iconResId;
    final ListItemViewType viewType;

    private GameCreateOption(int titleResId, int descriptionResId, int iconResId, ListItemViewType viewType) {
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.iconResId = iconResId;
        this.viewType = viewType;
    }

    public int getTitleResourceId() {
        return this.titleResId;
    }

    public int getDescriptionResourceId() {
        return this.descriptionResId;
    }

    public int getIconResourceId() {
        return this.iconResId;
    }

    public ListItemViewType getViewType() {
        return this.viewType;
    }
}
