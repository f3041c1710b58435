package com.meldelix.matching;

/**
 * Maps objects to and from JSON; made by GsonBuilder, backed by Google's Gson.
 */
public class Gson
{
   private final com.google.gson.Gson gson;

   Gson(com.google.gson.Gson gson)
   {
      this.gson = gson;
   }

   public <T> T fromJson(String json, Class<T> classOfT)
   {
      return gson.fromJson(json, classOfT);
   }

   public <T> T fromJson(JsonElement json, Class<T> classOfT)
   {
      return gson.fromJson(json.element, classOfT);
   }

   public String toJson(Object src)
   {
      return gson.toJson(src);
   }
}
