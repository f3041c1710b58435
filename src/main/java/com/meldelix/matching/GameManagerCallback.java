/*
 * Second load stage for GameLoadCallback, which reuses that callback's fragment and jsCallback.
 */
package com.meldelix.matching;

class GameManagerCallback implements ResultCallback2<GameModel> {
	
	final GameLoadCallback owner;

	GameManagerCallback(GameLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(GameModel result) {
		onGameFetched(result);
	}

	@Override
	public void onError(ErrorCode error, String message) {
		owner.fragment.runOnGLThread(new GameManagerFailedRunnable(this));
	}

	public void onGameFetched(GameModel result) {
		// The game state is reset before the ready runnable is queued, so script code is notified
		// only after the reset.
		owner.fragment.resetGameState();
		owner.fragment.runOnGLThread(new GameManagerReadyRunnable(this));
	}
	
}
