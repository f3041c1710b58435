/*
 * Base of the move kinds that MWFGame decodes. Each subclass fixes its own MoveType.
 */
package com.meldelix.matching;

public abstract class GameMove {

	private final MoveType type;

	public GameMove(MoveType type) {
		this.type = type;
	}

	public MoveType getType() {
		return type;
	}
	
}
