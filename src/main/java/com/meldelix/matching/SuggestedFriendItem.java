package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFSuggestedFriend;

/**
 * Row for one suggested friend. buildItems sets friend after construction, adding one row per
 * friend that getSuggestedFriends returns.
 */
public class SuggestedFriendItem extends ListItem {
    final GameListBuilder builder;
    public WFSuggestedFriend friend;
    public SuggestedFriendItem(GameListBuilder parent, ListItemType type, int backgroundResId) {
        super(parent, type, backgroundResId);
        builder = parent;
    }
}
