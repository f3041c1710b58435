/*
 * Receives the outcome of promptDelete; an inactive session reports false for both flags.
 */
package com.meldelix.matching;

public interface RequestActionListener {
    void onResult(boolean completed, boolean changed);
}
