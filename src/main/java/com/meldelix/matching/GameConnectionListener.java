/*
 * Reacts only to connection state changes, calling the fragment's allowsBackPress each time.
 * Success, failure and warning reports are ignored.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

public class GameConnectionListener implements StatusCallback {

  final MWFGameFragment fragment;

  public GameConnectionListener(MWFGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int code, String connectionState) {
  }

  @Override
  public void onFailure(int code, String reason) {
  }

  @Override
  public void onWarning(int code, String message) {
  }

  @Override
  public void onStateChanged(int connectionState) {
    // The new state value is not inspected; every change triggers the call.
    fragment.allowsBackPress();
  }

}
