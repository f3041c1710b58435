/*
 * Draw move, which MWFGame creates for an x1 of 96.
 */
package com.meldelix.matching;

public class DrawMove extends GameMove {

	public DrawMove() {
		super(MoveType.DRAW);
	}

}
