package com.meldelix.matching;

import android.widget.Toast;

import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;

/** Final callback in the game creation chain. Receives a GameModel. */
public class GameCreateResultCallback implements ResultCallback2
{
	final GameCreateFragment fragment;

	/**
	 * Creates the callback.
	 * 
	 * @param fragment The GameCreateFragment this callback is bound to.
	 */
	public GameCreateResultCallback(GameCreateFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onComplete(Object result)
	{
		// The result must be a GameModel; any other type throws ClassCastException.
		showGameCreated((GameModel) result);
	}

	/**
	 * Dismisses the creation dialog and displays the new game.
	 * 
	 * @param gameModel The newly created game's model.
	 */
	public void showGameCreated(GameModel gameModel)
	{
		// The creation dialog closes on both outcomes, so every chain ending here leaves it
		// closed.
		fragment.dismissDialog(DialogId.GameCreateFragment_GameCreate.ordinal());
		fragment.displayGame(true, gameModel);
	}

	@Override
	public void onError(ErrorCode errorCode, String message)
	{
		fragment.dismissDialog(DialogId.GameCreateFragment_GameCreate.ordinal());
		// A model load failure shows a short toast, not the error dialog the earlier callbacks
		// use.
		Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
	}
}
