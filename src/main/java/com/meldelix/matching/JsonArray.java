/*
 * Wraps Google's JsonArray so that every element read back goes through wrap, and callers see only
 * the app's JsonElement types.
 */
package com.meldelix.matching;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A JSON array.
 */
public class JsonArray
   extends JsonElement
   implements Iterable<JsonElement>
{
   public JsonArray()
   {
      this(new com.google.gson.JsonArray());
   }

   JsonArray(com.google.gson.JsonArray array)
   {
      super(array);
   }

   private com.google.gson.JsonArray array()
   {
      return (com.google.gson.JsonArray) element;
   }

   public int size()
   {
      return array().size();
   }

   public JsonElement get(int index)
   {
      return wrap(array().get(index));
   }

   public void add(JsonElement value)
   {
      // A null value is passed to Google's array as null.
      array().add(value == null ? null : value.element);
   }

   @Override
   public Iterator<JsonElement> iterator()
   {
      // The iterator walks a snapshot, so changes to the array made after it is created are not
      // seen.
      List<JsonElement> elements = new ArrayList<JsonElement>(size());
      for (com.google.gson.JsonElement e : array())
         elements.add(wrap(e));
      return elements.iterator();
   }
}
