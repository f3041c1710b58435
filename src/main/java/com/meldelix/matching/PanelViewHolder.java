/*
 * Holds a row's panel container, found once, and a mutable expandedPanel reference that starts
 * null.
 */
package com.meldelix.matching;

import android.view.View;

public class PanelViewHolder {
	final public View panelContainer;
	final GameListAdapter adapter;

	public View expandedPanel;

	public PanelViewHolder(GameListAdapter adapter, View v) {
		this.adapter=adapter;
	
		panelContainer = v.findViewById(ResourceIds.panel_container);
	}
	
}
