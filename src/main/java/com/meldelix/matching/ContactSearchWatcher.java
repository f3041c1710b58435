/*
 * Runs a local contact search after every edit. The field's full current text is passed to the
 * activity's contact list fragment; the other two watcher callbacks do nothing.
 */
package com.meldelix.matching;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldelix.wfframework.ui.facebook.FacebookContactListActivity;

public class ContactSearchWatcher implements TextWatcher {
	final FacebookContactListActivity activity;

	public ContactSearchWatcher(FacebookContactListActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// no-op
	}

	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
		// no-op
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// search local list
		this.activity.getContactListFragment().search(editable.toString());
	}

}
