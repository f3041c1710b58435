/*
 * Shows the localized game-creating alert when run, registered under the ChatFragment_CreatingGame
 * dialog id. DismissCreatingGameTask closes it by passing that same ordinal to dismissDialog.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

public class CreateGameDialogTask implements Runnable {

  final MWFGameFragment fragment;

  public CreateGameDialogTask(MWFGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    String msg = fragment.getLocalizedString(R.string.game_creating);
    // The enum ordinal serves as the dialog id, so creation and dismissal must both use this
    // constant.
    WFNewAlertDialogFragment dialog = WFNewAlertDialogFragment.newInstance(fragment.getContext(), DialogId.ChatFragment_CreatingGame.ordinal(), msg);
    fragment.showDialog(dialog);
  }

}
