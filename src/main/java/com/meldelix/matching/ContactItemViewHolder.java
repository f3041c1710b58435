/*
 * Caches the four child views of a contact row, each looked up once by resource id.
 * FacebookContactListAdapter can then rebind a recycled row through the view's tag without
 * searching again.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.TextView;

import com.meldelix.wfframework.ui.widget.FacebookImageView;

class ContactItemViewHolder {
	final TextView name;
	final FacebookImageView image;
	final TextView detail;
	final TextView newBadge;

	public ContactItemViewHolder(View view) {
		name = (TextView)view.findViewById(ResourceIds.facebook_contact_list_item_name);
		image = (FacebookImageView)view.findViewById(ResourceIds.facebook_contact_list_item_image);
		detail = (TextView)view.findViewById(ResourceIds.facebook_contact_list_item_detail);
		newBadge = (TextView)view.findViewById(ResourceIds.facebook_contact_list_item_new);
	}
}
