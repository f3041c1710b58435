/*
 * Holds the message, badge and right-side container views of a Facebook list row, each found once
 * in the given row view.
 */
package com.meldelix.matching;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FacebookViewHolder {
	
	public final TextView facebookMessage;
	public final TextView facebookBadge;
	public final ViewGroup rightContent;

	final GameListAdapter adapter;
	
	public FacebookViewHolder(GameListAdapter adapter, FacebookItem item, View v) {
		this.adapter=adapter;

		facebookMessage = (TextView) v.findViewById(ResourceIds.text_facebook_message);
		facebookBadge = (TextView) v.findViewById(ResourceIds.facebook_icon_badge);
		rightContent = (ViewGroup)v.findViewById(ResourceIds.game_list_item_facebook_right_content);
		// The store manager's Facebook view is added only when the layout has the container and
		// the item allows sharing; a layout without the container skips this step instead of
		// failing.
		if (rightContent != null && item.canShare) {
			final View fbView = ManagerRegistry.getStoreManager().createFacebookView(adapter.context);
			rightContent.addView(fbView);
		}
	}	
}
