/*
 * Combined invite row; buildItems sets includeFacebookFriends from hasActiveGames and
 * includeSmsPeers from canSendSmsInvite after construction.
 */
package com.meldelix.matching;

public class FacebookSmsItem extends ListItem {
    public FacebookSmsItem(GameListBuilder parent, ListItemType type, int backgroundResId) {
        super(parent, type, backgroundResId);
        this.builder = parent;
    }
    final GameListBuilder builder;
    public boolean includeSmsPeers;
    public boolean includeFacebookFriends;
}
