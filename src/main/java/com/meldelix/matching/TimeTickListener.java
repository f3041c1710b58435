/*
 * Callback interface that is called on each tick and passes an end time as a long.
 */
package com.meldelix.matching;

public interface TimeTickListener {
    public void onTick(long endTime);
}
