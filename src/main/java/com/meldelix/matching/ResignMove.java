/*
 * Resignation move, which MWFGame creates for an x1 of 99.
 */
package com.meldelix.matching;

public class ResignMove extends GameMove {

	public ResignMove() {
		super(MoveType.RESIGN);
	}

}
