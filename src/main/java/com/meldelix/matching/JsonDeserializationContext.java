package com.meldelix.matching;

/**
 * Handed to a JsonDeserializer by the Gson that runs it.
 */
public interface JsonDeserializationContext
{
}
