/*
 * Exposes twelve drawable resource ids as constants, each equal to its R.drawable counterpart, for
 * the settings and contact list backgrounds.
 */
package com.meldelix.matching;

/**
 * Drawables of the settings and contact lists.
 */
public final class Drawables
{
  /**
   * fb_image_background and navigation_bar_no_slider hold the same ids as the DrawableIds fields
   * of those names, since both read the same R.drawable entries.
   */
  public static final int fb_image_background = R.drawable.fb_image_background;
  public static final int menupanel_list_item_first_tab_left = R.drawable.menupanel_list_item_first_tab_left;
  public static final int menupanel_list_item_last = R.drawable.menupanel_list_item_last;
  public static final int menupanel_list_item_middle = R.drawable.menupanel_list_item_middle;
  public static final int menupanel_list_item_only_tab_left = R.drawable.menupanel_list_item_only_tab_left;
  public static final int navigation_bar_no_slider = R.drawable.navigation_bar_no_slider;
  /**
   * The six settings_list_item ids, help through user account settings, follow in alphabetical
   * order.
   */
  public static final int settings_list_item_help = R.drawable.settings_list_item_help;
  public static final int settings_list_item_legal = R.drawable.settings_list_item_legal;
  public static final int settings_list_item_news = R.drawable.settings_list_item_news;
  public static final int settings_list_item_options = R.drawable.settings_list_item_options;
  public static final int settings_list_item_store = R.drawable.settings_list_item_store;
  public static final int settings_list_item_user_account_settings = R.drawable.settings_list_item_user_account_settings;
}
