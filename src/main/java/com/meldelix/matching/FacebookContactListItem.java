/*
 * Holds one row of a Facebook contact list, either a FacebookFriend or a String section title, and
 * works out its display text once, when it is built. FacebookContactListItemBuilder gathers the
 * row id, game flags, last-played date and selection flags, and its build() passes itself to the
 * package-private constructor. The constructor copies those values and then calls updateDisplay.
 * For friends, updateDisplay picks a localized detail line and a ColorIds value from three things:
 * whether there is a game, whether that game is active, and how long ago it was last played.
 */
package com.meldelix.matching;

import android.content.res.Resources;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

import java.util.Calendar;
import java.util.Date;

public class FacebookContactListItem {
    /**
     * Either a FacebookFriend, a String section title or some other object; its runtime type
     * decides getItemType and which getters return non-null.
     */
    private final Object item;
    private final FacebookContactListFragment fragment;
    private final long rowId;
    private String subtitle;
    private String detailText;
    private long friendId;
    private boolean hasGame = false;
    private boolean isActiveGame = false;
    private Date lastPlayed = null;
    /**
     * Holds a ColorIds value and stays 0 for non-friend items.
     */
    private int actionLabelRes;
    private final boolean selectable;
    private boolean highlighted;

    /**
     * The fields are copied before updateDisplay runs because it reads hasGame, isActiveGame and
     * lastPlayed; the detail text is computed against the clock here and nowhere else.
     */
    FacebookContactListItem(FacebookContactListItemBuilder builder) {
        this.item = builder.item;
        this.fragment = builder.fragment;
        this.rowId = builder.rowId;
        this.hasGame = builder.hasGame;
        this.isActiveGame = builder.gameActive;
        this.lastPlayed = builder.lastPlayed;
        this.selectable = builder.selectable;
        this.highlighted = builder.highlighted;

        updateDisplay();
    }

    private void updateDisplay() {
        // Non-friend items skip all of this, leaving subtitle and detailText null and friendId 0.
        if (this.item instanceof FacebookFriend) {
            FacebookFriend friend = (FacebookFriend)item;
            subtitle = friend.getName();
            friendId = friend.getId();
            // A false hasGame wins over the active flag, so a friend with no game gets the invite
            // text even if gameActive was set.
            if (!hasGame) {
                detailText = fragment.getLocalizedString(AppStrings.facebook_contact_list_item_detail_invite);
                actionLabelRes = ColorIds.facebook_contact_list_item_detail_invite_now;
            } else if (isActiveGame) {
                detailText = fragment.getLocalizedString(AppStrings.facebook_contact_list_item_detail_game_active);
                actionLabelRes = ColorIds.facebook_contact_list_item_detail_game_active;
            } else {
                // The elapsed-time buckets are tested from smallest upward, so each delta lands in
                // the first bound it is under.
                if (lastPlayed != null) {
                    long lastPlayedMillis = lastPlayed.getTime();
                    // A lastPlayed in the future gives a negative delta, which falls into the
                    // under-five-minutes bucket.
                    long deltaMillis = Calendar.getInstance().getTimeInMillis() - lastPlayedMillis;
                    //less than 5 min ago
                    if (deltaMillis < 1000 * 60 * 5) {
                        detailText = fragment.getLocalizedString(AppStrings.facebook_contact_list_item_detail_played_now);
                        actionLabelRes = ColorIds.facebook_contact_list_item_detail_played_now;
                    } else if (deltaMillis < 1000 * 60 * 60) {
                        //less than 60 minutes ago
                        int minutes = (int) (deltaMillis / (60 * 1000));
                        Resources res = fragment.getContext().getResources();
                        detailText = fragment.getFormattedString(AppStrings.facebook_contact_list_item_detail_played_minutes_ago, new Object[] {String.valueOf(minutes),
                                res.getQuantityString(PluralIds.minutes, minutes)});
                    } else if (deltaMillis < 1000 * 60 * 60 * 8) {
                        //less than 8 hours ago
                        int hours = (int) (deltaMillis / (60 * 60 * 1000));
                        // Example: 90 minutes is 5,400,000 ms. That is past the one-hour bound and
                        // under eight hours, so hours = 1 and the plural form for 1 is requested.
                        // It is also under 7,200,000 ms, so the check below picks the
                        // less-than-two-hours colour.
                        Resources res = fragment.getContext().getResources();
                        detailText = fragment.getFormattedString(AppStrings.facebook_contact_list_item_detail_played_hours_ago, new Object[] {String.valueOf(hours),
                                res.getQuantityString(PluralIds.hours, hours)});
                    } else if (deltaMillis < 1000 * 60 * 60 * 24) {
                        //less than 24 hours ago
                        detailText = fragment.getLocalizedString(AppStrings.facebook_contact_list_item_detail_played_today);
                    } else if (deltaMillis < 1000 * 60 * 60 * 48) {
                        //more than 24 but less than 48 hours ago
                        detailText = fragment.getLocalizedString(AppStrings.facebook_contact_list_item_detail_played_yesterday);
                    } else if (deltaMillis < 1000 * 60 * 60 * 24 * 7) {
                        //more than 48 hours, less than 1 week ago
                        int days = (int) (deltaMillis / (1000 * 60 * 60 * 24));
                        // Only deltas of 48 hours or more reach this branch, so days runs from 2
                        // to 6.
                        Resources res = fragment.getContext().getResources();
                        detailText = fragment.getFormattedString(AppStrings.facebook_contact_list_item_detail_played_days_ago, new Object[] {String.valueOf(days),
                                res.getQuantityString(PluralIds.days, days)});
                    } else if (deltaMillis < 1000 * 60 * 60 * 24 * 14) {
                        //1-2 weeks ago
                        detailText = fragment.getLocalizedString(AppStrings.facebook_contact_list_item_detail_played_one_week_ago);
                    } else {
                        //over 2 weeks ago
                        detailText = fragment.getLocalizedString(AppStrings.facebook_contact_list_item_detail_played_over_two_weeks_ago);
                    }

                    // The colour is chosen apart from the text, on a two-hour cut, so the today,
                    // yesterday and week texts all get the more-than-two-hours colour.
                    if (deltaMillis < 2 * 1000 * 60 * 60) {
                        //less than 2 hours ago
                        actionLabelRes = ColorIds.facebook_contact_list_item_detail_played_less_than_two_hours_ago;
                    } else {
                        actionLabelRes = ColorIds.facebook_contact_list_item_detail_played_more_than_two_hours_ago;
                    }
                } else {
                    //not played before
                    detailText = fragment.getLocalizedString(AppStrings.facebook_contact_list_item_detail_played_never);
                    // A game with no recorded date shares the colour used for older games.
                    actionLabelRes = ColorIds.facebook_contact_list_item_detail_played_more_than_two_hours_ago;
                }
            }
        }
    }

    /**
     * Returns -1 for a null item or for any type other than FacebookFriend and String.
     */
    public int getItemType() {
        if (item instanceof FacebookFriend) {
            return ContactRowType.FRIEND.ordinal();
        } else if (item instanceof String) {
            return ContactRowType.SECTION.ordinal();
        }
        return -1;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDetailText() {
        return detailText;
    }

    /**
     * Replaces the name taken from the friend; updateDisplay is not rerun, so the detail text and
     * colour stay as they were.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public long getRowId() {
        return rowId;
    }

    public int getActionLabelRes() {
        return actionLabelRes;
    }

    public String getSectionTitle() {
        if (item != null && item instanceof String) {
            return (String)item;
        }
        return null;
    }

    public FacebookFriend getFriend() {
        if (item != null && item instanceof FacebookFriend) {
            return (FacebookFriend)item;
        }
        return null;
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    public long getFriendId() {
        return friendId;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }
}
