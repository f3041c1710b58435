/*
 * Holds the views of a custom-dialog list row, each found once by resource id in the constructor,
 * plus the adapter that owns the row.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Container class for custom dialog views. */
public class CustomDialogViewHolder
{
	final GameListAdapter adapter;
	public final ImageView imageView;
	public final ProgressBar progressBar;
	public final View panelContainer;
	public final TextView titleView;
	public final TextView detailsView;

	/**
	 * The view must hold each id with the matching widget type: a wrong type throws
	 * ClassCastException, and a missing id leaves that field null.
	 */
	public CustomDialogViewHolder(GameListAdapter adapter, View view)
	{
		this.adapter = adapter;
		this.progressBar = (ProgressBar) view.findViewById(ResourceIds.progress_indeterminate);
		this.titleView = (TextView) view.findViewById(ResourceIds.game_list_item_custom_dialog_title);
		this.detailsView = (TextView) view.findViewById(ResourceIds.game_list_item_custom_dialog_details);
		this.imageView = (ImageView) view.findViewById(ResourceIds.game_list_item_custom_dialog_image);
		this.panelContainer = view.findViewById(ResourceIds.panel_container);
	}
}
