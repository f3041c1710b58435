/*
 * Handles the result of recovering an out-of-sync game. On error, or when the game comes back
 * hidden, out of sync or matchmaking, it clears the selected game and shows a short toast.
 * Otherwise it selects the recovered game with the fragment's game callback. The progress
 * indicator is dismissed last on every path.
 */
package com.meldelix.matching;

import android.widget.Toast;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameRecoverCallback implements ResultCallback2<WFGame>
{
	final GameListFragment fragment;

	public GameRecoverCallback(GameListFragment f) {
		fragment = f;
	}

	@Override
	public void onComplete(WFGame result)
	{
		onRecoverGame(result);
	}

	@Override
	public void onError(ErrorCode errorCode, String errorMessage)
	{
		fragment.clearSelectedGame();
		// The toast is skipped when the fragment has no activity, but the selection is still
		// cleared and the progress dismissed.
		if (fragment.getActivity() != null)
		{
			Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
		}

		fragment.dismissProgress();
	}

	public void onRecoverGame(WFGame game)
	{
		if (game.getDisplayState() == WFGame.WFGameDisplayState.HIDDEN
				|| game.getDisplayState() == WFGame.WFGameDisplayState.OUT_OF_SYNC
				|| game.getDisplayState() == WFGame.WFGameDisplayState.MATCHMAKING)
		{
			fragment.clearSelectedGame();
			if (fragment.getActivity() != null)
			{
				Toast.makeText(fragment.getContext(), fragment.getLocalizedString(AppStrings.error_message_game_list_game_oss_recover_failed), Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			ManagerRegistry.getGameManager().selectGame(game.getGameId(), fragment.gameCallback);
		}

		fragment.dismissProgress();
	}
}
