/*
 * Holds the text, subtext and panel views of an offer row. offerKey starts null and is the only
 * field that can change after construction.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.TextView;

public class OfferViewHolder {
	public final TextView offerText;
	public final TextView offerSubtext;
	public final View panelContainer;
	public String offerKey = null;

	public OfferViewHolder(View v) {
		this.offerText = (TextView) v.findViewById(ResourceIds.game_list_item_offer_text);
		this.offerSubtext = (TextView) v.findViewById(ResourceIds.game_list_item_offer_subtext);
		this.panelContainer = v.findViewById(ResourceIds.panel_container);
	}
}
