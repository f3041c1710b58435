package com.meldelix.matching;

/**
 * Marks the app's own activities.
 */
public interface AppActivity {
}
