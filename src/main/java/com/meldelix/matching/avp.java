package com.meldelix.matching;

/**
 * The notification interval values (the same array as NotificationArrayIds).
 */
public final class avp
{
  public static final int notification_option_values = R.array.notification_option_values;
}
