package com.meldelix.matching;

/**
 * Quantity strings of the contact list times.
 */
public final class PluralIds
{
  public static final int days = R.plurals.days;
  public static final int hours = R.plurals.hours;
  public static final int minutes = R.plurals.minutes;
}
