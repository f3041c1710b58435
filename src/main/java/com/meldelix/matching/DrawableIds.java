/*
 * Copies five drawable resource ids into constants that code can name through this class; each
 * value equals its R.drawable counterpart.
 */
package com.meldelix.matching;

/**
 * Drawables of the image views, tiles and notifications.
 */
public final class DrawableIds
{
  public static final int facebook_contact_image_default = R.drawable.facebook_contact_image_default;
  public static final int fb_image_background = R.drawable.fb_image_background;
  public static final int lettertile = R.drawable.lettertile;
  public static final int navigation_bar_no_slider = R.drawable.navigation_bar_no_slider;
  public static final int notification_icon = R.drawable.notification_icon;
}
