/*
 * Extends the Facebook row holder with title, message and clickbox views for a combined Facebook
 * and WhatsApp row. The parent constructor runs first, so its message, badge and optional share
 * view are in place before these lookups.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.widget.TextView;

/**
 * Facebook view holder that also holds the WhatsApp title, message and clickbox views.
 */
public class FacebookWhatsAppViewHolder extends FacebookViewHolder {

	public final TextView facebookTitle;
	public final TextView whatsappTitle;
	public final TextView whatsappMessage;
	public final View facebookClickbox;
	public final View whatsappClickbox;
	
	/**
	 * Keeps a second reference to the same adapter that the parent stores.
	 */
	final GameListAdapter adapter2;
	
	public FacebookWhatsAppViewHolder(GameListAdapter adapter, FacebookItem item, View v) {
		super(adapter, item, v);
		
		this.adapter2 = adapter;
		// These casts expect the framework's own TextView widget rather than the plain Android
		// one, so the layout must use that widget for these ids.
		facebookTitle = (TextView) v.findViewById(ResourceIds.game_list_item_facebook_title);
		whatsappTitle = (TextView) v.findViewById(ResourceIds.game_list_item_whatsapp_title);
		whatsappMessage = (TextView) v.findViewById(ResourceIds.text_whatsapp_message);
		facebookClickbox = v.findViewById(ResourceIds.facebook_clickbox);
		whatsappClickbox = v.findViewById(ResourceIds.whatsapp_clickbox);
	}

}
