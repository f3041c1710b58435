package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;

/** Receives a WFGame and loads the corresponding GameModel. */
public class GameLookupCallback implements ResultCallback2
{
	final GameCreateFragment fragment;

	/**
	 * Creates the callback.
	 * 
	 * @param fragment The GameCreateFragment this callback is bound to.
	 */
	public GameLookupCallback(GameCreateFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onComplete(Object result)
	{
		// A result that is not a WFGame throws ClassCastException here.
		onGameFound((WFGame) result);
	}

	/**
	 * Loads the model of the received game.
	 * 
	 * @param game The game that has been found.
	 */
	public void onGameFound(WFGame game)
	{
		// No dialog is closed here. GameCreateResultCallback closes the creation dialog once the
		// model loads or fails.
		ManagerRegistry.getGameManager().loadGame(game.getGameId(), new GameCreateResultCallback(fragment));
	}

	@Override
	public void onError(ErrorCode errorCode, String message)
	{
		// On lookup failure, the server message shows under the general error title.
		fragment.dismissDialog(DialogId.GameCreateFragment_GameCreate.ordinal());
		fragment.showError(fragment.getString(AppStrings.error_message_general_title), message);
	}
}
