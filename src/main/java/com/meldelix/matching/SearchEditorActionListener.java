/*
 * Hides the soft keyboard when the keyboard's search action is used in the contact search field.
 */
package com.meldelix.matching;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.meldelix.wfframework.ui.facebook.FacebookContactListActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final FacebookContactListActivity activity;

	public SearchEditorActionListener(FacebookContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		boolean handled = false;

		if(actionId == EditorInfo.IME_ACTION_SEARCH) {
			// hide keyboard and completely stop event
			InputMethodManager imm =
			(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.searchField.getWindowToken(), 0);
			// Returning true consumes the search action; any other action returns false and is
			// left to default handling.
			handled = true;
		}

		return handled;
	}
}
