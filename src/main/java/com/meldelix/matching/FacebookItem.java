/*
 * Invite row of type FACEBOOK or FACEBOOKWHATSAPP; buildItems takes canShare from the store
 * manager when it creates the row.
 */
package com.meldelix.matching;

public class FacebookItem extends ListItem {
    final GameListBuilder builder;
    public boolean canShare;
    public FacebookItem(GameListBuilder parent, ListItemType type, int backgroundResId, boolean canShare) {
        super(parent, type, backgroundResId);
        builder = parent;
        this.canShare = canShare;
    }
}
