/*
 * Immutable description of one settings list row: a fixed entry id plus string and drawable
 * resource ids that SettingsListAdapter resolves when binding the row.
 */
package com.meldelix.matching;

public class SettingsListItem {
    final SettingsListAdapter adapter;

    /**
     * 0 to 5 as assigned by SettingsListAdapter.buildItems; 4 marks the news entry that gets a
     * badge.
     */
    private final int id;

    private final int titleRes;

    private final int descriptionRes;

    private final int iconRes;

    public SettingsListItem(SettingsListAdapter adapter, int id, int titleRes, int descriptionRes, int iconRes) {
        this.adapter = adapter;

        this.id = id;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
