/*
 * Collects optional settings for a FacebookContactListItem through chained with-calls and creates
 * the item in build(). The fields are package-private so the item's constructor can read them
 * directly. Values left unset default to row id -1, no game, not active, no last-played date, not
 * selectable and not highlighted. Each build() makes a new item from the current values, with its
 * display text computed at that moment.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

import java.util.Date;

public class FacebookContactListItemBuilder {
    final Object item;
    final FacebookContactListFragment fragment;
    long rowId = -1;
    boolean hasGame = false;
    boolean gameActive = false;
    Date lastPlayed = null;
    boolean selectable = false;
    boolean highlighted = false;

    public FacebookContactListItemBuilder(FacebookContactListFragment fragment, Object item) {
        this.fragment = fragment;
        this.item = item;
    }

    public FacebookContactListItemBuilder withRowId(long rowId) {
        this.rowId = rowId;
        return this;
    }

    public FacebookContactListItemBuilder withHasGame(boolean hasGame) {
        this.hasGame = hasGame;
        return this;
    }

    public FacebookContactListItemBuilder withGameActive(boolean active) {
        this.gameActive = active;
        return this;
    }

    public FacebookContactListItemBuilder withLastPlayed(Date date) {
        this.lastPlayed = date;
        return this;
    }

    public FacebookContactListItemBuilder withSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public FacebookContactListItemBuilder withHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        return this;
    }

    public FacebookContactListItem build() {
        return new FacebookContactListItem(this);
    }
}
