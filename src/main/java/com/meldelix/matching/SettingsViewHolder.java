/*
 * Looks up the settings row's message, badge and panel container once from the row view.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.TextView;

public class SettingsViewHolder {
	public final TextView facebookMessage;
	public final TextView settingsBadge;
	public final View panelContainer;
	
	final GameListAdapter adapter;
	
	public SettingsViewHolder(GameListAdapter adapter, View v) {
		this.adapter=adapter;

		// The message field reads the Facebook message id, so the settings layout must use that id
		// for its text.
		facebookMessage = (TextView) v.findViewById(ResourceIds.text_facebook_message);
		settingsBadge = (TextView) v.findViewById(ResourceIds.settings_icon_badge);
		panelContainer = v.findViewById(ResourceIds.panel_container);
	}
}
