/*
 * Subclasses GameListAdapter to relabel the create button for quick play and to pick each game
 * cell's status line. getStatusText checks cases in priority order: a pending move on the user's
 * turn, then the result of a finished game, then last-move details. When none applies it falls
 * back to a no-moves string.
 */
package com.meldelix.matching;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFGame.WFGameDisplayState;

import java.text.SimpleDateFormat;

public class GameListStatusAdapter extends GameListAdapter {

  public GameListStatusAdapter(Context context) {
    super(context);
  }

  @Override
  protected void bindView(View view) {
    super.bindView(view);
    // The view's tag must be a CreateGameViewHolder; any other tag makes this cast throw.
    CreateGameViewHolder holder = (CreateGameViewHolder)view.getTag();
    ((TextView)holder.createButton).setText(R.string.start_game_quick_play);
  }

  @Override
  public String getStatusText(GameCellItem item) {
    WFGame game = item.game;
    String statusString = null;
    // A pending move on the user's turn shows the sending text and overrides every other case.
    if ((game.getDisplayState() == WFGameDisplayState.MOVE_USER) && item.hasPendingMove) {
      statusString = context.getResources().getString(R.string.game_move_sending);
    } else {
      // This default stays when no later branch matches, for example a finished game in a state
      // the switch doesn't list, or a game with no update time.
      statusString = context.getString(R.string.game_list_item_detail_no_moves);
      final WFGameDisplayState displayState = game.getDisplayState();
      // In quick play mode, finished games skip the result text and fall through to the
      // update-time branch.
      final boolean showEndGameDetail = game.isGameOver() && !isQuickPlayMode();
      if (showEndGameDetail) {
        switch(displayState) {
          case INVITE_DECLINED_USER:
            statusString = context.getString(game.isDeclinedByOpponent() ?
                R.string.game_status_invite_declined_opponent :
                R.string.game_status_invite_declined_user);
            break;
          case WON_OPPONENT:
            statusString = context.getString(isSecret(game) ? R.string.game_status_see_who_won
                : R.string.game_status_won_opponent);
            break;
          // An opponent's resignation reads as a user win and the user's resignation as an
          // opponent win. Secret games replace all four outcomes with the see-who-won text.
          case RESIGNED_OPPONENT:
            statusString = context.getString(isSecret(game) ? R.string.game_status_see_who_won
                : R.string.game_status_won_user);
            break;
          case WON_USER:
            statusString = context.getString(isSecret(game) ? R.string.game_status_see_who_won
                : R.string.game_status_won_user);
            break;
          case RESIGNED_USER:
            statusString = context.getString(isSecret(game) ? R.string.game_status_see_who_won
                : R.string.game_status_won_opponent);
            break;
          case DRAW:
            statusString = context.getString(R.string.game_status_draw);
            break;
          default:
            break;
        }
      } else if (game.getUpdatedAt() != null){
        boolean isNudgeable = isNudgeable(game);
        if ((displayState == WFGameDisplayState.MOVE_OPPONENT) && isNudgeable) {
          String nudgeString = context.getString(R.string.game_list_item_detail_last_move_nudge);
          String opponentName = game.getDetailString(context);
          statusString = String.format(nudgeString, opponentName);
        } else if (isQuickPlayMode()) {
          // The pattern gives abbreviated month, day of month and 12-hour time with an AM/PM
          // marker, in the device's default locale.
          SimpleDateFormat sdf = new SimpleDateFormat("MMM d, h:mm a");
          String dateString = sdf.format(game.getUpdatedAt());
          String quickPlayString = context.getString(R.string.game_list_item_detail_last_move);
          statusString = String.format(quickPlayString, dateString);
        } else {
          statusString = game.getDetailString(context);
        }
      }
    }
    return statusString;
  }

}
