/*
 * Single-method listener that GameLobbyWebViewClient calls when a lobby page finishes loading or
 * fails.
 */
package com.meldelix.matching;

public interface LoadCallback {
    void onLoadFinished();
}
