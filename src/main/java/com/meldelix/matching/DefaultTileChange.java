package com.meldelix.matching;

/**
 * Empty TileChange that BoardTask uses as the starting point for its constraint chains.
 */
public class DefaultTileChange implements TileChange {
}
