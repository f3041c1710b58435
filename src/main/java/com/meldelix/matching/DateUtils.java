package com.meldelix.matching;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The server's timestamps: ISO 8601, such as 2014-05-01T12:30:00Z.
 */
public class DateUtils
{
   private static SimpleDateFormat format()
   {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      return format;
   }

   /**
    * The date of an ISO 8601 timestamp (zone Z or +hh:mm), or null when it is not one.
    */
   public static Date parseTimestamp(String timestamp)
   {
      try
      {
         return format().parse(timestamp);
      }
      catch (ParseException e)
      {
         return null;
      }
   }

   public static String formatTimestamp(Date date)
   {
      return format().format(date);
   }
}
