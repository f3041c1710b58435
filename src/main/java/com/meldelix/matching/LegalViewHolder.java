/*
 * Looks up the legal row's text, trademark, logo and build-details button once from the row view,
 * so the adapter can fill and wire them.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class LegalViewHolder {
	public final TextView legalText;
	public final TextView legalTrademark;
	public final View legalLogo;
	public final Button buildDetailsButton;

	final GameListAdapter adapter;
		
	public LegalViewHolder(GameListAdapter adapter, View v) {
		this.adapter=adapter;

		legalText = (TextView) v.findViewById(ResourceIds.game_list_item_legal_text_link);
		legalTrademark = (TextView) v.findViewById(ResourceIds.game_list_item_legal_trademark);
		legalLogo = v.findViewById(ResourceIds.game_list_item_legal_logo);
		// This view must be a Button, or the cast throws.
		buildDetailsButton = (Button) v.findViewById(ResourceIds.game_list_item_legal_builddetails);
	}
}
