/*
 * Single-method contract for anything that can be told to stop.
 */
package com.meldelix.matching;

public interface Stoppable {
    public abstract void stop();
}
