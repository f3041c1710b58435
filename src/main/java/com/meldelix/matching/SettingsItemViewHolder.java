/*
 * Caches a settings row's icon, badge, title and description views, looked up once when the row is
 * inflated, so SettingsListAdapter can rebind recycled rows without repeating the lookups.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SettingsItemViewHolder {
    final SettingsListAdapter adapter;
    public final ImageView icon;
    public final TextView badge;
    public final TextView title;
    public final TextView description;

    public SettingsItemViewHolder(SettingsListAdapter adapter, View view) {
        this.adapter = adapter;

        // Each field is null if the inflated layout lacks that id.
        icon = (ImageView)view.findViewById(ResourceIds.settings_list_item_icon);
        badge = (TextView)view.findViewById(ResourceIds.settings_list_item_icon_badge);
        title = (TextView)view.findViewById(ResourceIds.settings_list_item_title);
        description = (TextView)view.findViewById(ResourceIds.settings_list_item_description);
    }
}
