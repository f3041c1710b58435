package com.meldelix.matching;

/**
 * Drawables of the lapsed-user and user-search rows.
 */
public final class AppDrawables
{
  public static final int fb_image_background = R.drawable.fb_image_background;
  public static final int lettertile = R.drawable.lettertile;
}
