package com.meldelix.matching;

/**
 * Dimensions of the contact list and the game list action bar.
 */
public final class Dimens
{
  public static final int action_bar_height_gamelist = R.dimen.action_bar_height_gamelist;
  public static final int game_list_item_tile_height = R.dimen.game_list_item_tile_height;
}
