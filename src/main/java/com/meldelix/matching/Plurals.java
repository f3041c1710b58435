package com.meldelix.matching;

/**
 * Quantity strings of the notification interval.
 */
public final class Plurals
{
  public static final int hours = R.plurals.hours;
  public static final int minutes = R.plurals.minutes;
}
