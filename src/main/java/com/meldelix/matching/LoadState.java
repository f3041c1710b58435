/*
 * Three-way status of a load: in progress, completed, or failed.
 */
package com.meldelix.matching;

public enum LoadState {
    LOADING,
    LOADED,
    FAILED
}
