/*
 * Each field copies the R.drawable id of the same name. The names pair a row position (first,
 * middle, last or only) with a tab side or a shaded look, and callers pick the drawable that
 * matches where the row sits.
 */
package com.meldelix.matching;

/**
 * Row backgrounds of the game list, by position in a section.
 */
public final class ListItemBackgrounds
{
  /**
   * Only the names say which position and tab each drawable serves; the ids carry no order.
   */
  public static final int menupanel_list_item_first_tab_left = R.drawable.menupanel_list_item_first_tab_left;
  public static final int menupanel_list_item_first_tab_left_shaded = R.drawable.menupanel_list_item_first_tab_left_shaded;
  public static final int menupanel_list_item_first_tab_right = R.drawable.menupanel_list_item_first_tab_right;
  public static final int menupanel_list_item_last = R.drawable.menupanel_list_item_last;
  public static final int menupanel_list_item_last_tab_shaded = R.drawable.menupanel_list_item_last_tab_shaded;
  public static final int menupanel_list_item_middle = R.drawable.menupanel_list_item_middle;
  public static final int menupanel_list_item_middle_tab_shaded = R.drawable.menupanel_list_item_middle_tab_shaded;
  public static final int menupanel_list_item_only_tab_left = R.drawable.menupanel_list_item_only_tab_left;
  public static final int menupanel_list_item_only_tab_none = R.drawable.menupanel_list_item_only_tab_none;
  public static final int menupanel_list_item_only_tab_right = R.drawable.menupanel_list_item_only_tab_right;
}
