/*
 * Each field copies the R.layout id of the same name; every name shares the game_list_item_
 * prefix. A list adapter can therefore inflate any row kind through this one class without naming
 * R. The values are read from R when the class is initialized, so they follow whatever the
 * resource build assigns.
 */
package com.meldelix.matching;

/**
 * Row layouts of the game list, one per ListItemType.
 */
public final class ListItemLayouts
{
  public static final int game_list_item_custom_dialog = R.layout.game_list_item_custom_dialog;
  public static final int game_list_item_facebook = R.layout.game_list_item_facebook;
  public static final int game_list_item_facebook_sms = R.layout.game_list_item_facebook_sms;
  public static final int game_list_item_facebook_whatsapp = R.layout.game_list_item_facebook_whatsapp;
  public static final int game_list_item_game_cell = R.layout.game_list_item_game_cell;
  public static final int game_list_item_game_create_header = R.layout.game_list_item_game_create_header;
  public static final int game_list_item_incentivized = R.layout.game_list_item_incentivized;
  public static final int game_list_item_inline_xpromo = R.layout.game_list_item_inline_xpromo;
  public static final int game_list_item_instabot = R.layout.game_list_item_instabot;
  public static final int game_list_item_leaderboard = R.layout.game_list_item_leaderboard;
  public static final int game_list_item_legal = R.layout.game_list_item_legal;
  public static final int game_list_item_move_waiting = R.layout.game_list_item_move_waiting;
  public static final int game_list_item_multiple_fb_invite = R.layout.game_list_item_multiple_fb_invite;
  /**
   * The section header is a row layout like the others, so headers and game rows are inflated the
   * same way.
   */
  public static final int game_list_item_section_header = R.layout.game_list_item_section_header;
  public static final int game_list_item_settings = R.layout.game_list_item_settings;
  public static final int game_list_item_sms = R.layout.game_list_item_sms;
  public static final int game_list_item_spin = R.layout.game_list_item_spin;
  public static final int game_list_item_store = R.layout.game_list_item_store;
  public static final int game_list_item_suggested_friend = R.layout.game_list_item_suggested_friend;
  public static final int game_list_item_webview_cell = R.layout.game_list_item_webview_cell;
  public static final int game_list_item_welcome = R.layout.game_list_item_welcome;
}
