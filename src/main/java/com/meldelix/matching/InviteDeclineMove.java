/*
 * Declined-invite move, which MWFGame creates for an x1 of 97.
 */
package com.meldelix.matching;

public class InviteDeclineMove extends GameMove {

	public InviteDeclineMove() {
		super(MoveType.INVITE_DECLINE);
	}

}
