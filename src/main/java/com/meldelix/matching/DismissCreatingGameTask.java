/*
 * Dismisses the dialog that CreateGameDialogTask shows, matching it by the
 * ChatFragment_CreatingGame ordinal rather than by a dialog reference.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

public class DismissCreatingGameTask implements Runnable {

  final MWFGameFragment fragment;

  public DismissCreatingGameTask(MWFGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.dismissDialog(DialogId.ChatFragment_CreatingGame.ordinal());
  }

}
