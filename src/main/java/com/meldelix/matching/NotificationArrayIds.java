/*
 * Holds two adjacent int constants, inlined at compile time where referenced.
 */
package com.meldelix.matching;

public final class NotificationArrayIds
{
  public static final int notification_option_titles = 2131623936;
  public static final int notification_option_values = 2131623937;
}
