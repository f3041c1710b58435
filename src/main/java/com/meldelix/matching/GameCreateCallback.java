/*
 * Handles the result of creating a game. On success it shows the game-creating dialog and fetches
 * the new game by id; the fragment's gameStartCallback receives the fetched game. On error it
 * dismisses that dialog and shows an alert. A UserNotFound error gets its own title and text.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

public class GameCreateCallback implements ResultCallback2 {
	final FacebookContactListFragment fragment;

	public GameCreateCallback(FacebookContactListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(Object result) {
		this.onGameCreated((WFGame)result);
	}

	@Override
	public void onError(ErrorCode errorCode, String message) {
		this.fragment.dismissDialog(FacebookContactsDialogId.GameCreate.ordinal());

		if(errorCode == ErrorCode.UserNotFound) {
			String title = fragment.resolveString(AppStrings.error_message_game_create_user_not_found_title);
			String m = fragment.resolveString(AppStrings.error_message_game_create_user_not_found_message);

			FacebookContactListFragment.showAlert(fragment, title, m);
		} else {
			// Any other error code gets a general title, with the message passed in as the body.
			String title = fragment.resolveString(AppStrings.error_message_general_title);

			FacebookContactListFragment.showAlert(fragment, title, message);
		}
	}

	public void onGameCreated(WFGame game) {
		String message = this.fragment.resolveString(AppStrings.game_creating);
		WFNewAlertDialogFragment dialog = WFNewAlertDialogFragment.create(this.fragment.getContext(), FacebookContactsDialogId.GameCreate.ordinal(), message);
		this.fragment.showDialog(dialog);

		GameManager.getGameManager().fetchGame(game.getGameId(), this.fragment.gameStartCallback);
	}
}
