package com.meldelix.matching;

/**
 * Format of a request's body or of its response.
 */
public enum DataFormat
{
    None,
    JSON,
    /** A URL-encoded form (name=value&...), as a request's body. */
    Form,
    JSONArray,
    HTML
}
