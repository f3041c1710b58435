/*
 * Forwards any click to the activity's handleClick. The clicked view itself is ignored.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.facebook.FacebookContactListActivity;

public class ContactListClickListener implements View.OnClickListener {
	final FacebookContactListActivity activity;

	public ContactListClickListener(FacebookContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.handleClick();
	}

}
