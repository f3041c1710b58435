package com.meldelix.matching;

import java.lang.reflect.Type;

/**
 * Reads a value of type T from JSON; registered with GsonBuilder.registerTypeAdapter.
 */
public interface JsonDeserializer<T>
{
   public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context);
}
