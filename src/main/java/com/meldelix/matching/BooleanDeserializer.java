/*
 * Reads a JSON primitive's string form as a Boolean, rethrowing any ClassCastException from
 * reading the element as a JsonParseException.
 */
package com.meldelix.matching;

import java.lang.reflect.Type;

/**
 * Boolean deserializer.
 */
class BooleanDeserializer
   implements JsonDeserializer<Boolean>
{
   @Override public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
   {
      try
      {
         String stringVal = json.getAsJsonPrimitive().getAsString();
         // Only the exact strings "true" or "1" give true; "TRUE", "yes" or "0" give false.
         return stringVal == null
            ? false
            : stringVal.equals("true") || stringVal.equals("1");
      }
      catch (ClassCastException e)
      {
         throw new JsonParseException("Cannot parse json Boolean '" + json.toString() + "'", e);
      }
   }
}
