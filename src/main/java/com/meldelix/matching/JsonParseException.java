package com.meldelix.matching;

/**
 * JSON that cannot be read as the wanted type.
 */
public class JsonParseException
   extends com.google.gson.JsonParseException
{
   public JsonParseException(String message, Throwable cause)
   {
      super(message, cause);
   }
}
