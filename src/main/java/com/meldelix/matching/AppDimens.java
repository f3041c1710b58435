package com.meldelix.matching;

/**
 * Dimensions of the ad container.
 */
public final class AppDimens
{
  public static final int ad_container_height = R.dimen.ad_container_height;
}
