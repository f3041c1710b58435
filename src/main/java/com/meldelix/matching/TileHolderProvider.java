/*
 * Gives row holders one way to hand out their TileViewHolder.
 */
package com.meldelix.matching;

public interface TileHolderProvider {
	public TileViewHolder getTileHolder();
}
