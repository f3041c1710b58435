/*
 * Holds the title and detail views of a section header row, found once and kept in the row's tag
 * for reuse.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.TextView;

class ContactSectionViewHolder {
	final TextView title;
	final TextView detail;

	public ContactSectionViewHolder(View view) {
		title = (TextView)view.findViewById(ResourceIds.facebook_contact_list_section_title);
		detail = (TextView)view.findViewById(ResourceIds.facebook_contact_list_section_detail);
	}
}
