package com.meldelix.matching;

/**
 * Parses JSON text into a tree of JsonElement.
 */
public class JsonParser
{
   /**
    * @throws com.google.gson.JsonParseException on text that is not JSON
    */
   public JsonElement parse(String json)
   {
      return JsonElement.wrap(com.google.gson.JsonParser.parseString(json));
   }
}
