/*
 * First stage of a two-step load. Once the WFGame arrives, its id goes to the game manager's
 * loadGame with a GameManagerCallback, which reports the final result to script code. A failure in
 * this first stage reports false directly.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;
import com.meldelix.wfframework.datamodel.WFGame;

public class GameLoadCallback implements ResultCallback2<WFGame> {

	final MWFGameFragment fragment;
	final String jsCallback;

	public GameLoadCallback(MWFGameFragment fragment, String success) {
		this.fragment = fragment;
		this.jsCallback = success;
	}

	@Override
	public void onComplete(WFGame result) {
		onGameLoaded(result);
	}

	@Override
	public void onError(ErrorCode error, String message) {
		fragment.runOnGLThread(new GameLoadFailedRunnable(this));
	}

	public void onGameLoaded(WFGame game) {
        GameManagerCallback gameCallback = new GameManagerCallback(this);
		ManagerRegistry.getGameManager().loadGame(game.getGameId(), gameCallback);
	}
}
