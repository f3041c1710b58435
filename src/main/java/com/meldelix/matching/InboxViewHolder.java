/*
 * Holds the views of an inbox row with Facebook and SMS entries, in both a regular set and a set
 * named single, each with its own message, badge and clickbox. updateBadgeCount keeps the two
 * Facebook badges in step, so both show the same count or both are hidden.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.TextView;

public class InboxViewHolder {
	public final TextView facebookMessage;
	public final TextView facebookBadge;
	public final TextView singleFacebookMessage;
	public final TextView singleFacebookBadge;
	public final TextView smsMessage;
	public final View panelContainer;
	public final View smsClickbox;
	public final View smsSingleClickbox;
	public final View facebookClickbox;
	public final View facebookSingleClickbox;
	public final View divider;

	final GameListAdapter adapter;
	
	public InboxViewHolder(GameListAdapter adapter, View v) {
		this.adapter=adapter;

		facebookMessage = (TextView) v.findViewById(ResourceIds.text_facebook_message);
		facebookBadge = (TextView) v.findViewById(ResourceIds.facebook_icon_badge);
		singleFacebookMessage = (TextView) v.findViewById(ResourceIds.text_single_facebook_message);
		singleFacebookBadge = (TextView) v.findViewById(ResourceIds.single_facebook_icon_badge);
		smsMessage = (TextView) v.findViewById(ResourceIds.text_sms_message);
		panelContainer = v.findViewById(ResourceIds.panel_container);
		smsClickbox = v.findViewById(ResourceIds.sms_clickbox);
		smsSingleClickbox = v.findViewById(ResourceIds.sms_single_clickbox);
		facebookClickbox = v.findViewById(ResourceIds.facebook_clickbox);
		facebookSingleClickbox = v.findViewById(ResourceIds.facebook_single_clickbox);
		divider = v.findViewById(ResourceIds.divider);
	}
	
	/**
	 * Any count below one, including zero or a negative value, hides both badges with GONE so they
	 * take no layout space; a count of 3 shows "3" on both. Neither badge is null-checked, so the
	 * row must contain both.
	 */
	public void updateBadgeCount(final int badgeCount) {
		if (badgeCount < 1) {
			facebookBadge.setVisibility(View.GONE);
			singleFacebookBadge.setVisibility(View.GONE);
		}
		else {	    			
			facebookBadge.setVisibility(View.VISIBLE);
			facebookBadge.setText(String.valueOf(badgeCount));
			singleFacebookBadge.setVisibility(View.VISIBLE);
			singleFacebookBadge.setText(String.valueOf(badgeCount));
		}
	}
}
