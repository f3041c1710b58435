/*
 * A JSON primitive view whose public constructors build a new Gson primitive from a string or a
 * number.
 */
package com.meldelix.matching;

/**
 * A JSON string, number or boolean.
 */
public class JsonPrimitive
   extends JsonElement
{
   public JsonPrimitive(String value)
   {
      this(new com.google.gson.JsonPrimitive(value));
   }

   public JsonPrimitive(Number value)
   {
      this(new com.google.gson.JsonPrimitive(value));
   }

   JsonPrimitive(com.google.gson.JsonPrimitive primitive)
   {
      super(primitive);
   }

   private com.google.gson.JsonPrimitive primitive()
   {
      // The cast holds because each constructor hands a Gson primitive to the superclass.
      return (com.google.gson.JsonPrimitive) element;
   }

   public boolean isNumber()
   {
      return primitive().isNumber();
   }

   public boolean isBoolean()
   {
      return primitive().isBoolean();
   }
}
