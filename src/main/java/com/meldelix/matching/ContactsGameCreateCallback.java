package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;

/** Receives a WFGame, dismisses the creation dialog and loads the game's model. */
public class ContactsGameCreateCallback implements ResultCallback2
{
	final GameCreateFragment fragment;
	
	/**
	 * Creates the callback.
	 * 
	 * @param fragment The GameCreateFragment this callback is bound to.
	 */
	public ContactsGameCreateCallback(GameCreateFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onComplete(Object result)
	{
		onGameFetched((WFGame) result);
	}

	/**
	 * Performs a lookup of the corresponding game model.
	 * 
	 * @param game The game that has been retrieved.
	 */
	public void onGameFetched(WFGame game)
	{
		// The dialog closes before the model load. GameCreateResultCallback then calls
		// dismissDialog a second time.
		fragment.dismissDialog(DialogId.GameCreateFragment_GameCreate.ordinal());
		ManagerRegistry.getGameManager().loadGame(game.getGameId(), new GameCreateResultCallback(fragment));
	}

	@Override
	public void onError(ErrorCode errorCode, String message)
	{
		fragment.dismissDialog(DialogId.GameCreateFragment_GameCreate.ordinal());
		// A fetch failure shows the server message under the general error title.
		fragment.showError(fragment.getString(AppStrings.error_message_general_title), message);
	}
}
