/*
 * Handles the result of creating an instabot game from the game list. Both outcomes close the
 * game-create progress dialog. An error shows a general alert with the server message. Success
 * logs a game_creation event, selects the new game through the game manager with the fragment's
 * game callback, and then closes the screen.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListInstabotCreateCallback implements ResultCallback2<WFGame>
{
	final GameListFragment fragment;

	public GameListInstabotCreateCallback(GameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(WFGame result)
	{
		onInstabotGameCreated(result);
	}

	@Override
	public void onError(ErrorCode errorCode, String errorMessage)
	{
		fragment.dismissDialog(DialogId.GameCreateFragment_GameCreate.ordinal());
		fragment.showAlert(fragment.getLocalizedString(AppStrings.error_message_general_title), errorMessage);
	}

	public void onInstabotGameCreated(WFGame game)
	{
		// Kill the dialog
		fragment.dismissDialog(DialogId.GameCreateFragment_GameCreate.ordinal());

		AppServices.getEventTracker().track("game_creation", "instabot", "succeeded", null, null, "1", null);

		ManagerRegistry.getGameManager().selectGame(game.getGameId(), this.fragment.gameCallback);

		this.fragment.closeScreen();
	}
}
