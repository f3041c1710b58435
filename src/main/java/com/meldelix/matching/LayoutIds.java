/*
 * Each field copies the Android resource id of the R.layout entry with the same name. Callers can
 * then name these layouts through this class rather than through R. The values are read from R
 * when the class is initialized.
 */
package com.meldelix.matching;

/**
 * Layouts of the shared screens and rows.
 */
public final class LayoutIds
{
  public static final int asset_manager_progress_notification = R.layout.asset_manager_progress_notification;
  public static final int coppa_terms_of_service = R.layout.coppa_terms_of_service;
  public static final int custom_intent_chooser_cell = R.layout.custom_intent_chooser_cell;
  public static final int facebook_list_fragment = R.layout.facebook_list_fragment;
  public static final int fragment_container_activity = R.layout.fragment_container_activity;
  public static final int gift_inbox_cell = R.layout.gift_inbox_cell;
  public static final int gwf_rename = R.layout.gwf_rename;
  public static final int player_tile_view = R.layout.player_tile_view;
  public static final int terms_of_service = R.layout.terms_of_service;
  public static final int web_activity = R.layout.web_activity;
}
