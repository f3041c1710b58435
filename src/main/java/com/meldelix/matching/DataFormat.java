package com.meldelix.matching;

/**
 * Format of a request's body or of its response.
 */
public enum DataFormat
{
    None,
    JSON,
    JSONArray,
    HTML
}
