/*
 * Base row of the game list. It holds the builder that made it, its type, and a background
 * resource id that buildItems may rewrite after the row is added. Layout id, type ordinal and
 * enabled flag are copied from the type at construction, so reassigning the public type field
 * later changes only toString.
 */
package com.meldelix.matching;

public class ListItem {
    final GameListBuilder parent;

    private final int layoutId;
    private final int typeOrdinal;
    public int backgroundResId;
    public ListItemType type;
    private final boolean enabled;

    public ListItem(GameListBuilder parent, ListItemType type, int backgroundResId) {
        this.parent = parent;
        this.backgroundResId = -1;
        this.type = type;
        layoutId = type.layoutId;
        typeOrdinal = type.ordinal();
        enabled = type.mIsEnabled;

        this.backgroundResId = backgroundResId;
    }

    public ListItem(GameListBuilder parent, ListItemType type) {
        // Headers are built through this constructor and so start with a background of -1.
        this(parent, type, -1);
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getTypeOrdinal() {
        return typeOrdinal;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return type != null ? type.toString() : super.toString();
    }
}
