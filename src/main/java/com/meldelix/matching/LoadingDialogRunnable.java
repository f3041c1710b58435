/*
 * Shows a general loading dialog under the Loading id. PagingCallback.finish dismisses it by the
 * same id whether the token request succeeds or fails.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

public class LoadingDialogRunnable implements Runnable {
	final FacebookContactListFragment fragment;

	public LoadingDialogRunnable(FacebookContactListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		Context context = this.fragment.getContext();
		String message = this.fragment.resolveString(AppStrings.general_loading);
		WFNewAlertDialogFragment dialog = WFNewAlertDialogFragment.create(context, FacebookContactsDialogId.Loading.ordinal(), message);

		this.fragment.showDialog(dialog);
	}
}
