/*
 * States a game cell can show, mapped from each game by buildGameCells.
 */
package com.meldelix.matching;

public enum GameCellState {
    MOVE_USER,
    MOVE_SEARCHING,
    MOVE_OPPONENT,

    WON_OPPONENT,
    WON_USER,

    INVITE_DECLINED_USER,
    INVITE_DECLINED_OPPONENT,

    DRAW,
    OUT_OF_SYNC,
}
