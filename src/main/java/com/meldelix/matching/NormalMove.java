/*
 * Ordinary turn move, which MWFGame uses for any x1 it does not recognise.
 */
package com.meldelix.matching;

public class NormalMove extends GameMove {

	public NormalMove() {
		super(MoveType.NORMAL);
	}

}
