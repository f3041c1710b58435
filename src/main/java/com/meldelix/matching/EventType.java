package com.meldelix.matching;

/**
 * The kinds of tracking event an EventBuilder sends.
 */
public enum EventType {
    Count
}
