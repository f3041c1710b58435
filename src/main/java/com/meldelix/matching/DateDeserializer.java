/*
 * Reads a JSON primitive's string form as a Date through DateUtils.parseTimestamp, rethrowing any
 * ClassCastException as a JsonParseException that quotes the raw element.
 */
package com.meldelix.matching;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Date deserializer.
 */
class DateDeserializer
   implements JsonDeserializer<Date>
{
   @Override public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
   {
      try
      {
         return DateUtils.parseTimestamp(json.getAsJsonPrimitive().getAsString());
      }
      catch (ClassCastException e)
      {
         throw new JsonParseException("Cannon parse json Date '" + json.toString() + "'", e);
      }
   }
}
