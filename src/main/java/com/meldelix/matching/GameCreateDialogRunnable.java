/*
 * Shows the game-creating progress dialog under the GameCreate id. It is the same dialog
 * GameCreateCallback builds, and GameCreateCallback and GameStartCallback dismiss it by that id.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

public class GameCreateDialogRunnable implements Runnable {
	final FacebookContactListFragment fragment;

	public GameCreateDialogRunnable(FacebookContactListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		String message = this.fragment.resolveString(AppStrings.game_creating);
		WFNewAlertDialogFragment dialog = WFNewAlertDialogFragment.create(this.fragment.getContext(), FacebookContactsDialogId.GameCreate.ordinal(), message);

		this.fragment.showDialog(dialog);
	}
}
