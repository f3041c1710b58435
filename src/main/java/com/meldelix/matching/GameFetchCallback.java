/*
 * Relays the outcome of a game fetch to script code. Both onComplete and onError queue a runnable
 * through runOnGLThread that formats jsCallback with true or false, and the fetched GameModel is
 * not used.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

public class GameFetchCallback implements ResultCallback2<GameModel> {

	final MWFGameFragment fragment;
	final String jsCallback;

	public GameFetchCallback(MWFGameFragment fragment, String success) {
		this.fragment = fragment;
		this.jsCallback = success;
	}

	@Override
	public void onComplete(GameModel result) {
		onGameFetched(result);
	}

	@Override
	public void onError(ErrorCode error, String message) {
		fragment.runOnGLThread(new GameFetchFailedRunnable(this));
	}

	public void onGameFetched(GameModel result) {
		fragment.runOnGLThread(new GameFetchSucceededRunnable(this));
	}
}
