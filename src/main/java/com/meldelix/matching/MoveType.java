/*
 * Kinds of move that MWFGame distinguishes; its display switch handles all five.
 */
package com.meldelix.matching;

public enum MoveType {

	INVITE_DECLINE, RESIGN, GAME_OVER, DRAW, NORMAL;	
	
}
