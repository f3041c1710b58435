/*
 * A JSON object view over a Gson JsonObject: reads wrap each member through JsonElement.wrap, and
 * writes go straight into the shared Gson object.
 */
package com.meldelix.matching;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A JSON object.
 */
public class JsonMap
   extends JsonElement
{
   public JsonMap()
   {
      this(new JsonObject());
   }

   JsonMap(JsonObject object)
   {
      super(object);
   }

   private JsonObject object()
   {
      return (JsonObject) element;
   }

   public boolean has(String key)
   {
      return object().has(key);
   }

   /**
    * The value under key, or null when there is none.
    */
   public JsonElement get(String key)
   {
      // A key that holds a JSON null gives a plain JsonElement, not null, so callers check
      // isJsonNull as well.
      return wrap(object().get(key));
   }

   public JsonMap getAsJsonMap(String key)
   {
      // Gson casts the member, so a key holding a non-object fails here instead of giving null.
      JsonObject value = object().getAsJsonObject(key);
      return value == null ? null : new JsonMap(value);
   }

   public JsonArray getAsJsonArray(String key)
   {
      com.google.gson.JsonArray value = object().getAsJsonArray(key);
      return value == null ? null : new JsonArray(value);
   }

   public Set<Map.Entry<String, JsonElement>> entrySet()
   {
      // A fresh copy is built on each call, in the object's key order, so changes to the returned
      // set never reach the object.
      Map<String, JsonElement> entries = new LinkedHashMap<String, JsonElement>();
      for (Map.Entry<String, com.google.gson.JsonElement> entry : object().entrySet())
         entries.put(entry.getKey(), wrap(entry.getValue()));
      return entries.entrySet();
   }

   public void add(String key, JsonElement value)
   {
      // Gson stores a null value as a JSON null, so has(key) becomes true.
      object().add(key, value == null ? null : value.element);
   }

   public void addProperty(String key, String value)
   {
      object().addProperty(key, value);
   }

   public void addProperty(String key, Number value)
   {
      object().addProperty(key, value);
   }

   public void addProperty(String key, Boolean value)
   {
      object().addProperty(key, value);
   }
}
