/*
 * Each field holds the same int as the R.id entry of the same name, so code can refer to these
 * views through this class.
 */
package com.meldelix.matching;

/**
 * View ids of the lapsed-user and user-search rows.
 */
public final class AppIds
{
  /**
   * If an id is renamed or removed from the layouts, its line here stops compiling. The field list
   * must therefore change together with the layout resources.
   */
  public static final int layout_tile = R.id.layout_tile;
  public static final int user_lapsed_list_item_checkbox = R.id.user_lapsed_list_item_checkbox;
  public static final int user_lapsed_list_item_description = R.id.user_lapsed_list_item_description;
  public static final int user_lapsed_list_item_tile = R.id.user_lapsed_list_item_tile;
  public static final int user_lapsed_list_item_tile_letter = R.id.user_lapsed_list_item_tile_letter;
  public static final int user_lapsed_list_item_tile_value = R.id.user_lapsed_list_item_tile_value;
  public static final int user_lapsed_list_item_title = R.id.user_lapsed_list_item_title;
  public static final int user_list_item_detail = R.id.user_list_item_detail;
  public static final int user_list_item_name = R.id.user_list_item_name;
  public static final int user_list_tile = R.id.user_list_tile;
  public static final int user_list_tile_container = R.id.user_list_tile_container;
  public static final int user_list_tile_letter = R.id.user_list_tile_letter;
  public static final int user_search_magnifying_glass = R.id.user_search_magnifying_glass;
}
