/*
 * Builds the localized text shown for a suggested friend when a game is being created. The
 * description depends on the friend's display category and, for high engagement, also on how
 * recently the friend's user was active in a game. The message formats the game name and a tidied
 * short display name into one string.
 */
package com.meldelix.matching;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;

import com.meldelix.wfframework.datamodel.WFSuggestedFriend;

import java.util.Date;

public class SuggestedFriendText {
    public static String getSuggestedFriendDescription(Context context, WFSuggestedFriend friend) {
        String result;
        WFSuggestedFriend.WFSuggestedFriendCategory category = friend.getDisplayState();
        Resources res = context.getResources();

        switch(category) {
        case LowEngagement:
            result = res.getString(Strings.game_create_list_item_suggested_friend_engagement_low_description);
            break;
        case HighEngagement:
            // Windows count back from now. Active 3 hours ago is after yesterday and reads as
            // played today; 3 days ago falls within the week and reads as played this week; 10
            // days ago gets the fallback.
            Date lastActive = friend.getUser().getLastGameActiveDate();
            // The arithmetic is done in int: 86,400,000 ms for a day and 604,800,000 ms for a
            // week, both within int range.
            Date yesterday = new Date(System.currentTimeMillis() - 1000*60*60*24); // minus one day
            Date lastWeek = new Date(System.currentTimeMillis() - 1000*60*60*24*7); // minus a week

            // after is strict, so activity exactly 24 hours ago moves on to the week check.
            if (lastActive.after(yesterday)) {
                result = res.getString(Strings.game_create_list_item_suggested_friend_engagement_high_played_today_description);
            } else if (lastActive.after(lastWeek)) {
                result = res.getString(Strings.game_create_list_item_suggested_friend_engagement_high_played_this_week_description);
            } else {
                result = res.getString(Strings.game_create_list_item_suggested_friend_engagement_high_fallback_description);
            }
            break;
        case InactiveUser:
            result = res.getString(Strings.game_create_list_item_suggested_friend_user_inactive_description);
            break;
        case NewPlayer:
            result = res.getString(Strings.game_create_list_item_suggested_friend_player_new_description);
            break;
        case RecentOpponent:
            result = res.getString(Strings.game_create_list_item_suggested_friend_opponent_recent_description);
            break;
        case RecentPlayer:
            result = res.getString(Strings.game_create_list_item_suggested_friend_player_recent_description);
            break;
        case NewUser:
            // NewUser passes the game name as a format argument to its string.
            result = res.getString(Strings.game_create_list_item_suggested_friend_user_new_description, AdConfig.getGameName(context));
            break;
        // Any category not listed falls back to the new-player description, formatted with the
        // game name.
        default:
            result = res.getString(Strings.game_create_list_item_suggested_friend_player_new_description, AdConfig.getGameName(context));
            break;
        }

        return result;
    }

    public static String getSuggestedFriendMessage(Context context, WFSuggestedFriend friend) {
        String gameName = AdConfig.getGameName(context);
        String fbName = friend.getUser().getShortDisplayName();
        // Html.fromHtml yields the single non-breaking space character, and replace accepts it as
        // a CharSequence, so each space is swapped one for one.
        fbName = fbName.replace(" ", Html.fromHtml("&#160;")); // Replace normal spaces with non-breaking spaces so no line wrapping breaks them.
        // Spaces are replaced first, so a short name "A. B" ends as "A", a non-breaking space,
        // then "B".
        fbName = fbName.replace(".", ""); // Remove periods from names
        // The game name and the tidied name fill suggested_friend_message in that order.
        String text = context.getString(Strings.suggested_friend_message, gameName, fbName);
        return text;
    }
}
