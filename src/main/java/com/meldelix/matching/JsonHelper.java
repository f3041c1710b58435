package com.meldelix.matching;

import com.meldelix.core.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers built around one shared Gson instance. Every Gson call made through this class
 * runs while holding the lock on that instance.
 */
public class JsonHelper
{
   /**
    * Log tag for this class.
    */
   private static final String tag = JsonHelper.class.getSimpleName();

   /**
    * Static and shared. createGson is public and builds from this same builder, so every instance
    * it returns starts from the setup done in the static block.
    */
   private static final GsonBuilder builder = new GsonBuilder();
   /**
    * Every use below locks on this instance, so calls from different threads run one at a time.
    */
   private static final Gson gson;

   static
   {
      builder.excludeFieldsWithModifiers(136);

      builder.registerTypeAdapter(Boolean.class, new BooleanDeserializer());

      builder.registerTypeAdapter(Date.class, new DateDeserializer());

      builder.disableHtmlEscaping();

      // Runs last so the shared instance is built only after every call above has been applied to
      // the builder.
      gson = createGson();
   }

   /*
    * A class object of type HashMap<>.
    */
   private static final Class<HashMap<String, Object>> hashMapClass = (Class<HashMap<String, Object>>) new HashMap<String, Object>().getClass();

   /*
    * A class object of type Map<> - used when decoding JSON into a map.
    */
   private static final Class<Map<String, Map<String, String>>> mapTypeClass = ((Class<Map<String, Map<String, String>>>) (Class<?>) new HashMap<String, Map<String, String>>().getClass());

   /*
    * A class object of type ArrayList<>.
    */
   private static final Class<ArrayList<Object>> listClass = (Class<ArrayList<Object>>) new ArrayList<Object>().getClass();

   /**
    * Converts a map into a {@link JSONObject} (converting its values recursively) or an iterable into a
    * {@link JSONArray}; any other value is returned unchanged.
    */
   @SuppressWarnings("unchecked")
   public static Object toJsonValue(Object value)
      throws JSONException
   {
      // Keys become their toString() text, so two keys with equal text end up as one entry, and
      // the later-iterated one wins. A null key throws at the put.
      if (value instanceof Map)
      {
         JSONObject jsonObject = new JSONObject();
         Map<Object, Object> valueMap = (Map<Object, Object>) value;
         Iterator<Object> i = valueMap.keySet().iterator();
         Object key;
         while (i.hasNext())
         {
            key = i.next();
            // Each value passes through this method again, so nested maps become nested
            // JSONObjects.
            jsonObject.put(key.toString(), toJsonValue(valueMap.get(key)));
         }

         value = jsonObject;
      }
      else if (value instanceof Iterable)
      {
         JSONArray jsonArray = new JSONArray();
         Iterator<Object> i = ((Iterable<Object>) value).iterator();
         while (i.hasNext())
            jsonArray.put(toJsonValue(i.next()));
         value = jsonArray;
      }

      // Values that are neither maps nor iterables, including null, come back unchanged.
      return value;
   }

   /**
    * Try to get the json string into the desired classType
    */
   public static <T> T fromJson(String json, Class<T> classType)
   {
      T result = null;

      // A null json throws here. An empty string returns null without being parsed.
      if (json.length() > 0)
      {
         synchronized (gson)
         {
            // Any failure is logged together with the full input and then gives null. Callers
            // cannot tell a failure from empty input.
            try
            {
               result = gson.fromJson(json, classType);
            }
            catch (Exception e)
            {
               Log.e(tag, "Error deserializing to JSON for type (" + classType + "): " + e);
               Log.e(tag, "json=" + json);
            }
         }
      }

      return result;
   }

   public static Object fromJsonElement(JsonElement source, Class<?> classType)
   {
      Object result = null;
      // Has no empty-input check, unlike fromJson. Failures are logged and give null.
      synchronized (gson)
      {
         try
         {
            result = gson.fromJson(source, classType);
         }
         catch (Exception e)
         {
            Log.e(tag, "Error deserializing to JSON for type (" + classType + "): " + e);
            Log.e(tag, "json=" + source);
         }
      }
      return result;
   }

   /**
    * Serialize an object into a JSON string, or null if that fails.
    */
   public static String toJson(Object object)
   {
      String result = null;
      // Returns null when serialization throws.
      synchronized (gson)
      {
         try
         {
            result = gson.toJson(object);
         }
         catch (Exception e)
         {
            Log.e(tag, "Error serializing to JSON for type (" + object.getClass() + "): " + e.getMessage());
            e.printStackTrace();
         }
      }

      return result;
   }

   /**
    * Parse the JSON representation of a JSON object from a string.
    */
   public static JsonMap parseObject(String jsonString)
   {
      // Nothing here catches parse errors, so they reach the caller.
      JsonElement element = new JsonParser().parse(jsonString);
      return element.isJsonObject() ? element.getAsJsonMap() : null;
   }

   public static Map<String, Map<String, String>> toNestedStringMap(JsonMap json)
   {
      // Unlike fromJson, failures are not caught and reach the caller.
      synchronized (gson)
      {
         // At runtime mapTypeClass is plain HashMap, so the nested String types are not enforced.
         return gson.fromJson(json, mapTypeClass);
      }
   }

   public static Gson createGson()
   {
      return builder.create();
   }

   /**
    * Unlike the three-argument overloads, these three do no presence check and catch nothing.
    */
   public static int getInt(JsonMap object, String lowerCaseName) {
      return object.get(lowerCaseName).getAsInt();
   }

   public static long getLong(JsonMap object, String lowerCaseName) {
      return object.get(lowerCaseName).getAsLong();
   }

   public static String getString(JsonMap object, String lowerCaseName) {
      return object.get(lowerCaseName).getAsString();
   }

   ////////////////////////////////////////
   // Generic JSON map to value handling //
   ////////////////////////////////////////

   /**
    * Get the int, or zero if not present.
    */
   public static int getIntOrZero(JsonMap object, String key)
   {
      // getIntOrZero and getLongOrZero cannot tell an absent key from a stored 0.
      return getInt(object, key, 0);
   }

   /**
    * Get the long, or zero if not present.
    */
   public static long getLongOrZero(JsonMap object, String key)
   {
      return getLong(object, key, 0);
   }

   /**
    * Get the boolean, or true if not present.
    */
   public static boolean getBooleanOrTrue(JsonMap object, String key)
   {
      // Defaults to true rather than false.
      return getBoolean(object, key, true);
   }

   /**
    * Get the double, or zero if not present.
    */
   public static double getDoubleOrZero(JsonMap object, String key)
   {
      return getDouble(object, key, 0.0);
   }

   /**
    * Get the String, or empty String if not present.
    */
   public static String getStringOrEmpty(JsonMap object, String key)
   {
      return getString(object, key, "");
   }

   /**
    * Gets an integer from a JSON Object.
    * @param object the object to extract the value from.
    * @param key the JSON key to extract the value from.
    * @param defaultVal the default value to return if the key is not present in the object. 
    * @return the int value of the key, or defaultVal if not found.
    */
   public static int getInt(JsonMap object, String key, int defaultVal)
   {
      // An absent key, a null element, or a JSON null all give defaultVal.
      if (object.has(key))
      {
         try
         {
            JsonElement element = object.get(key);
            if (element != null && !element.isJsonNull())
               return element.getAsInt();
         }
         catch (NumberFormatException e)
         {
            // No-op.
         }
         catch (Exception e)
         {
            Log.e(tag, "Error decoding int value for JSON key " + key + " from object " + object);
         }
      }

      return defaultVal;
   }

   /**
    * Gets a long from a JSON Object.
    * @param object the object to extract the value from.
    * @param key the JSON key to extract the value from.
    * @param defaultVal the default value to return if the key is not present in the object. 
    * @return the long value of the key, or defaultVal if not found.
    */
   public static long getLong(JsonMap object, String key, long defaultVal)
   {
      if (object.has(key))
      {
         try
         {
            JsonElement element = object.get(key);
            if (element != null && !element.isJsonNull())
               return element.getAsLong();
         }
         catch (NumberFormatException e)
         {
            // No-op.
         }
         catch (Exception e)
         {
            Log.e(tag, "Error decoding long value for JSON key " + key + " from object " + object);
         }
      }

      return defaultVal;
   }

   /**
    * Gets a boolean from a JSON Object.
    * @param object the object to extract the value from.
    * @param key the JSON key to extract the value from.
    * @param defaultVal the default value to return if the key is not present in the object. 
    * @return the boolean value of the key, or defaultVal if not found or unable to decode.
    */
   public static boolean getBoolean(JsonMap object, String key, boolean defaultVal)
   {
      // There is no silent NumberFormatException branch here, so every decode failure is logged.
      if (object.has(key))
      {
         try
         {
            JsonElement element = object.get(key);
            if (element != null && !element.isJsonNull())
               return element.getAsBoolean();
         }
         catch (Exception e)
         {
            Log.e(tag, "Error decoding boolean value for JSON key " + key + " from object " + object);
         }
      }

      return defaultVal;
   }

   /**
    * Gets a double from a JSON Object.
    * @param object the object to extract the value from.
    * @param key the JSON key to extract the value from.
    * @param defaultVal the default value to return if the key is not present in the object. 
    * @return the double value of the key, or defaultVal if not found.
    */
   public static double getDouble(JsonMap object, String key, double defaultVal)
   {
      if (object.has(key))
      {
         try
         {
            JsonElement element = object.get(key);
            if (element != null && !element.isJsonNull())
               return element.getAsDouble();
         }
         catch (NumberFormatException e)
         {
            // No-op.
         }
         catch (Exception e)
         {
            Log.e(tag, "Error decoding double value for JSON key " + key + " from object " + object);
         }
      }

      return defaultVal;
   }

   /**
    * Gets a String from a JSON Object.
    * @param object the object to extract the value from.
    * @param key the JSON key to extract the value from.
    * @param defaultVal the default value to return if the key is not present in the object. 
    * @return the string value of the key, or defaultVal if not found.
    */
   public static String getString(JsonMap object, String key, String defaultVal)
   {
      // Every decode failure is logged before the default is returned.
      if (object.has(key))
      {
         try
         {
            JsonElement element = object.get(key);
            if (element != null && !element.isJsonNull())
               return element.getAsString();
         }
         catch (Exception e)
         {
            Log.e(tag, "Error decoding string value for JSON key " + key + " from object " + object);
         }
      }

      return defaultVal;
   }

   public static String getObjectAsString(JsonMap object, String key, String defaultVal)
   {
      JsonMap objectResult = getObject(object, key);
      // The default is used only when getObject returns null. That covers an absent key, a value
      // that could not be read as an object, or one that failed the checks.
      return objectResult != null ? objectResult.toString() : defaultVal;
   }

   /**
    * Gets a nested object from a JSON Object.
    * @param object the object to extract the value from.
    * @param key the JSON key to extract the value from.
    * @return the object value of the key, or null if not found.
    */
   public static JsonMap getObject(JsonMap object, String key)
   {
      // Returns null rather than throwing. Failures are logged.
      if (object.has(key))
      {
         try
         {
            JsonElement element = object.get(key);
            if (element != null && !element.isJsonNull())
               return element.getAsJsonMap();
         }
         catch (Exception e)
         {
            Log.e(tag, "Error decoding object value for JSON key " + key + " from object " + object);
         }
      }

      return null;
   }

   /**
    * Gets an array from a JSON Object.
    * @param object the object to extract the value from.
    * @param key the JSON key to extract the value from.
    * @return the array value of the key, or null if not found.
    */
   public static JsonArray getArray(JsonMap object, String key)
   {
      // Returns null rather than throwing. Failures are logged.
      if (object.has(key))
      {
         try
         {
            JsonElement element = object.get(key);
            if (element != null && !element.isJsonNull())
               return element.getAsJsonArray();
         }
         catch (Exception e)
         {
            Log.e(tag, "Error decoding array value for JSON key " + key + " from object " + object);
         }
      }

      return null;
   }
}
