package com.meldelix.matching;

/**
 * View ids of the asset download notification and the web screen.
 */
public final class ViewIds
{
  public static final int asset_manager_progress_notification_icon = R.id.asset_manager_progress_notification_icon;
  public static final int asset_manager_progress_notification_progress = R.id.asset_manager_progress_notification_progress;
  public static final int asset_manager_progress_notification_text = R.id.asset_manager_progress_notification_text;
  public static final int web_fragment_root = R.id.web_fragment_root;
}
