/*
 * Wraps Google's GsonBuilder so callers configure and build the app's Gson without touching
 * Google's types. The field naming strategy and the enum adapter factory both go through jsonKey,
 * so a field and an enum constant get their JSON key by the same rule. Deserializers of the app's
 * own JsonDeserializer type are adapted to Google's interface when registered. Each configuration
 * method returns this for chaining, and create wraps the built Google Gson.
 */
package com.meldelix.matching;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds a Gson whose JSON keys for fields and enum constants come from their JsonField, JsonKey or
 * zd annotation (else the Java name).
 */
public class GsonBuilder
{
   /**
    * One shared, empty context is handed to every adapted deserializer in place of Google's own
    * context.
    */
   private static final JsonDeserializationContext context = new JsonDeserializationContext()
   {
   };

   private final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder()
      .setFieldNamingStrategy(new FieldNamingStrategy()
      {
         @Override
         public String translateName(Field field)
         {
            return jsonKey(field);
         }
      })
      .registerTypeAdapterFactory(new EnumAdapterFactory());

   /**
    * Precedence is JsonField, then JsonKey, then zd, then the Java field name; a JsonField with an
    * empty name falls back to its value, e.g. name "" and value "user_id" gives "user_id".
    */
   static String jsonKey(Field field)
   {
      JsonField jsonField = field.getAnnotation(JsonField.class);
      if (jsonField != null)
         return jsonField.name().length() > 0 ? jsonField.name() : jsonField.value();
      JsonKey jsonKey = field.getAnnotation(JsonKey.class);
      if (jsonKey != null)
         return jsonKey.name();
      zd key = field.getAnnotation(zd.class);
      return key != null ? key.a() : field.getName();
   }

   public GsonBuilder excludeFieldsWithModifiers(int... modifiers)
   {
      builder.excludeFieldsWithModifiers(modifiers);
      return this;
   }

   /**
    * @param typeAdapter a JsonDeserializer, or any adapter Google's Gson takes
    */
   public GsonBuilder registerTypeAdapter(Type type, Object typeAdapter)
   {
      // Only the app's JsonDeserializer is adapted; any other adapter object is passed to Google's
      // builder unchanged.
      if (typeAdapter instanceof JsonDeserializer)
      {
         final JsonDeserializer<?> deserializer = (JsonDeserializer<?>) typeAdapter;
         typeAdapter = new com.google.gson.JsonDeserializer<Object>()
         {
            @Override
            public Object deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext gsonContext)
            {
               // The Google element is wrapped so the app's deserializer sees only the app's
               // JsonElement types.
               return deserializer.deserialize(JsonElement.wrap(json), typeOfT, context);
            }
         };
      }
      builder.registerTypeAdapter(type, typeAdapter);
      return this;
   }

   public GsonBuilder disableHtmlEscaping()
   {
      builder.disableHtmlEscaping();
      return this;
   }

   public Gson create()
   {
      return new Gson(builder.create());
   }

   /**
    * Reads and writes an enum constant as the JSON key of its field; an unknown key reads as null.
    */
   private static class EnumAdapterFactory
      implements TypeAdapterFactory
   {
      @Override
      @SuppressWarnings("unchecked")
      public <T> TypeAdapter<T> create(com.google.gson.Gson gson, TypeToken<T> type)
      {
         Class<? super T> enumClass = type.getRawType();
         // Gson asks the factory about every type, and returning null leaves non-enum types to
         // other adapters; Enum itself is skipped because it has no constants.
         if (!Enum.class.isAssignableFrom(enumClass) || enumClass == Enum.class)
            return null;
         // A constant with a body is an anonymous subclass whose class is not an enum, so its
         // declaring enum is taken instead.
         if (!enumClass.isEnum())
            enumClass = enumClass.getSuperclass();
         final Map<String, T> constants = new HashMap<String, T>();
         final Map<T, String> keys = new HashMap<T, String>();
         for (Object constant : enumClass.getEnumConstants())
         {
            try
            {
               // Each constant is a public static field of its own name, so getField finds it and
               // its annotations give the key; if two constants share a key, reading that key
               // gives the later one.
               String key = jsonKey(enumClass.getField(((Enum<?>) constant).name()));
               constants.put(key, (T) constant);
               keys.put((T) constant, key);
            }
            catch (NoSuchFieldException e)
            {
               throw new AssertionError(e);
            }
         }
         return new TypeAdapter<T>()
         {
            @Override
            public void write(JsonWriter out, T value) throws IOException
            {
               // A null constant is written as JSON null.
               out.value(value == null ? null : keys.get(value));
            }

            @Override
            public T read(JsonReader in) throws IOException
            {
               if (in.peek() == JsonToken.NULL)
               {
                  in.nextNull();
                  return null;
               }
               return constants.get(in.nextString());
            }
         };
      }
   }
}
