package com.meldelix.matching;

/**
 * Dimensions of the image views and the action bar.
 */
public final class DimenIds
{
  public static final int action_bar_height = R.dimen.action_bar_height;
  public static final int facebook_image_rounding_radius = R.dimen.facebook_image_rounding_radius;
  public static final int facebook_profile_image_cache_dimension = R.dimen.facebook_profile_image_cache_dimension;
}
