/*
 * Wraps a Gson tree node so that callers work with this package's JSON types. wrap picks the view
 * class from the node's kind, and each typed getter hands on to the Gson node. Views share the
 * node, so views made at different times see the same data. A JSON null stays a plain JsonElement
 * whose isJsonNull is true.
 */
package com.meldelix.matching;

/**
 * A JSON value: a view on a Gson tree node. A JSON null is a plain JsonElement.
 */
public class JsonElement
{
   /**
    * The wrapped Gson node, shared with every view made from it; the subclasses cast it back to
    * their own Gson type.
    */
   final com.google.gson.JsonElement element;

   JsonElement(com.google.gson.JsonElement element)
   {
      this.element = element;
   }

   /**
    * The view of a Gson node, of the subclass that fits it; null for null.
    */
   static JsonElement wrap(com.google.gson.JsonElement element)
   {
      if (element == null)
         return null;
      // The checks run object, then array, then primitive; anything left, which is a JSON null,
      // gets the base class.
      if (element.isJsonObject())
         return new JsonMap(element.getAsJsonObject());
      if (element.isJsonArray())
         return new JsonArray(element.getAsJsonArray());
      if (element.isJsonPrimitive())
         return new JsonPrimitive(element.getAsJsonPrimitive());
      return new JsonElement(element);
   }

   public boolean isJsonObject()
   {
      return element.isJsonObject();
   }

   public boolean isJsonPrimitive()
   {
      return element.isJsonPrimitive();
   }

   public boolean isJsonNull()
   {
      return element.isJsonNull();
   }

   public boolean isString()
   {
      return element.isJsonPrimitive() && element.getAsJsonPrimitive().isString();
   }

   /**
    * Each call builds a new view; a node that is not an object fails in Gson's getAsJsonObject.
    */
   public JsonMap getAsJsonMap()
   {
      return new JsonMap(element.getAsJsonObject());
   }

   public JsonArray getAsJsonArray()
   {
      return new JsonArray(element.getAsJsonArray());
   }

   public JsonPrimitive getAsJsonPrimitive()
   {
      return new JsonPrimitive(element.getAsJsonPrimitive());
   }

   public String getAsString()
   {
      return element.getAsString();
   }

   public int getAsInt()
   {
      return element.getAsInt();
   }

   public long getAsLong()
   {
      return element.getAsLong();
   }

   public double getAsDouble()
   {
      return element.getAsDouble();
   }

   public boolean getAsBoolean()
   {
      return element.getAsBoolean();
   }

   public Number getAsNumber()
   {
      return element.getAsNumber();
   }

   /**
    * The JSON text.
    */
   @Override
   public String toString()
   {
      return element.toString();
   }
}
