/*
 * Selects a game when run: it passes the game to the adapter's selector, then marks that game's id
 * as selected in the adapter.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;

class GameSelectRunnable implements Runnable {
	final GameListAdapter adapter;
	private final WFGame game;
	
	public GameSelectRunnable(GameListAdapter adapter, WFGame game) {
		this.adapter = adapter;
		this.game = game;
	}
	
	@Override
	public void run() {
		adapter.gameSelector.selectGame(game);
		adapter.updateSelectedGame(game.getGameId());
	}
}
