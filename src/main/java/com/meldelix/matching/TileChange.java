package com.meldelix.matching;

/**
 * A change to the game play declared by a mission.
 */
public interface TileChange {
}
