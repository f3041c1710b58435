/*
 * Page load progress of a news view, set by NewsWebViewClient.
 */
package com.meldelix.matching;

public enum NewsLoadState {
    NotLoaded,
    Started,
    Loaded
}
