/*
 * Section header row; buildItems sets its title from a string resource or the web view config.
 */
package com.meldelix.matching;

public class HeaderItem extends ListItem {
    final GameListBuilder builder;

    public String title;
    public HeaderItem(GameListBuilder parent, ListItemType type) {
        super(parent, type);
        this.builder = parent;
    }
}
