package com.meldelix.matching;

/**
 * Marks the host (an activity) that a fragment reports to.
 */
public interface Injector {
}
