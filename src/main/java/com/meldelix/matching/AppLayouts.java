package com.meldelix.matching;

/**
 * Layouts of the lapsed-user and user-search rows.
 */
public final class AppLayouts
{
  public static final int user_lapsed_list_item = R.layout.user_lapsed_list_item;
  public static final int user_search_cell = R.layout.user_search_cell;
}
