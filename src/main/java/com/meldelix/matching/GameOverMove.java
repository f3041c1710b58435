/*
 * Game-ending move that carries a player id, which MWFGame takes from the incoming move's x2.
 */
package com.meldelix.matching;

public class GameOverMove extends GameMove {

	private final long playerId;

	public GameOverMove(long playerId) {
		super(MoveType.GAME_OVER);
		this.playerId = playerId;
	}

	public long getPlayerId() {
		return playerId;
	}

}
