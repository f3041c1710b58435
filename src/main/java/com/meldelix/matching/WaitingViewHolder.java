/*
 * Caches the waiting message and panel container of a waiting row, each found once by id in the
 * given row view.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.TextView;

public class WaitingViewHolder {
	public final TextView waitingMessage;
	public final View panelContainer;

	final GameListAdapter adapter;
	
	public WaitingViewHolder(GameListAdapter adapter, View v) {
		this.adapter=adapter;

		waitingMessage = (TextView) v.findViewById(ResourceIds.text_waiting_message);
		panelContainer = v.findViewById(ResourceIds.panel_container);
	}
}
