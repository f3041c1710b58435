/*
 * Interface that reports whether something is ready and whether it was cancelled.
 */
package com.meldelix.matching;

public interface ReadyState
{
    boolean isReady();

    boolean isCancelled();
}
