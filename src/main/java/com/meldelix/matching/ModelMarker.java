package com.meldelix.matching;

/**
 * Empty marker interface.
 */
public interface ModelMarker { }
