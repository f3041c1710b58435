/*
 * Final result of a game, seen from the local user's side.
 */
package com.meldelix.matching;

public enum GameOutcome {
    Draw, YouWon, TheyWon,
    YouResigned, TheyResigned,
    YouDeclined, TheyDeclined,
    OutOfSync
}
