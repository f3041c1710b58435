package com.meldelix.matching;

/**
 * Keys for View.setTag(int, Object).
 */
public final class AppTagIds
{
  public static final int tag_view_holder = R.id.tag_view_holder;
}
