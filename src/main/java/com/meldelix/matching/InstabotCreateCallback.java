package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;

/** Callback for instabot game creation. Receives the newly created game. */
public class InstabotCreateCallback implements ResultCallback2
{
	final GameCreateFragment fragment;

	/**
	 * Creates the callback.
	 * 
	 * @param fragment The GameCreateFragment this callback is bound to.
	 */
	public InstabotCreateCallback(GameCreateFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onComplete(Object result)
	{
		onGameCreated((WFGame) result);
	}

	/**
	 * Records the success of the game creation request and loads the game's model.
	 * 
	 * @param game The newly created game.
	 */
	public void onGameCreated(final WFGame game)
	{
		// The creation dialog closes as soon as the game exists, before the model load starts.
		fragment.dismissDialog(DialogId.GameCreateFragment_GameCreate.ordinal());
		// Counts one successful instabot creation. The slots passed as null carry no data for this
		// event.
		AppServices.getEventTracker().trackEvent("game_creation", "instabot", "succeeded", null, null, "1", null);
		// Creation yields only a WFGame. The model is loaded by id, and GameCreateResultCallback
		// shows it.
		ManagerRegistry.getGameManager().loadGame(game.getGameId(), new GameCreateResultCallback(fragment));
	}

	@Override
	public void onError(ErrorCode errorCode, String message)
	{
		fragment.dismissDialog(DialogId.GameCreateFragment_GameCreate.ordinal());
		fragment.showError(fragment.getString(AppStrings.error_message_general_title), message);
	}
}
