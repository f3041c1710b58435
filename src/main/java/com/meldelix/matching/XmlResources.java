/*
 * Exposes the options preference screen's XML resource id under a constant.
 */
package com.meldelix.matching;

/**
 * Preference screens.
 */
public final class XmlResources
{
  public static final int options_preferences = R.xml.options_preferences;
}
