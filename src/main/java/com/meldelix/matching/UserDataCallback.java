/*
 * Handles the load of user data for the game fragment. Success sets the fragment's suppressed
 * flag, then finishes the activity when the account manager has no current user, or resets the
 * locally tracked spent coins otherwise. Failure clears the flag.
 */
package com.meldelix.matching;

import android.app.Activity;

import com.meldelix.matching.ui.game.MWFGameFragment;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.datamodel.WFUserData;

public class UserDataCallback implements ResultCallback2<WFUserData> {

	final MWFGameFragment fragment;

	public UserDataCallback(MWFGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(WFUserData result) {
		onUserDataLoaded(result);
	}

	@Override
	public void onError(ErrorCode error, String message) {
		fragment.suppressed = false;
	}

	public void onUserDataLoaded(WFUserData data) {
		fragment.suppressed = true;

		WFUser user = ManagerRegistry.getAccountManager().getCurrentUser();
		Activity activity = fragment.getActivity();
		if (user == null) {
			// A detached fragment has no activity, and in that case nothing is finished.
			if (activity != null) {
				activity.finish();
			}
		} else {
			// reset the locally tracked spent coins
			ManagerRegistry.getAccountManager().getWallet().resetAllLocalSpentCoins();
		}
	}
}
