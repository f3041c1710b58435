package com.meldelix.matching;

/**
 * Layouts of the contact list and the settings screens.
 */
public final class Layouts
{
  public static final int facebook_contact_list_item = R.layout.facebook_contact_list_item;
  public static final int facebook_contact_list_section = R.layout.facebook_contact_list_section;
  public static final int options = R.layout.options;
  public static final int settings_list_item = R.layout.settings_list_item;
}
