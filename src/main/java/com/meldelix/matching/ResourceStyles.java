package com.meldelix.matching;

/**
 * Themes set in code.
 */
public final class ResourceStyles
{
  public static final int Theme_Dialog_Floating = R.style.Theme_Dialog_Floating;
}
