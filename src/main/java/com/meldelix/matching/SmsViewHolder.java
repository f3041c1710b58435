/*
 * Caches the message, badge and panel container views of an SMS row, each found once by id in the
 * given row view.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.TextView;

public class SmsViewHolder {
	public final TextView smsMessage;
	public final TextView smsBadge;
	public final View panelContainer;
	
	final GameListAdapter adapter;
	
	public SmsViewHolder(GameListAdapter adapter, View v) {
		this.adapter=adapter;

		smsMessage = (TextView) v.findViewById(ResourceIds.text_sms_message);
		smsBadge = (TextView) v.findViewById(ResourceIds.sms_icon_badge);
		panelContainer = v.findViewById(ResourceIds.panel_container);
	}
	
}
