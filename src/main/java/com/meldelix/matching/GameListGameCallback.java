/*
 * Receives a loaded game for the game list and either opens it or winds down the creation UI. Both
 * paths do nothing once the fragment is no longer added. Both also dismiss the game-creating
 * dialog when it is shown or when a created game was being opened. On success, the manager's
 * WFGame for the same id decides whether the game opens, after a view event is tracked by its
 * display state. On error, the message is toasted, progress is hidden, the list is refreshed and a
 * failed GameCreatedEvent is posted.
 */
package com.meldelix.matching;

import android.widget.Toast;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListGameCallback implements ResultCallback2 {

    final GameListFragment fragment;


    public GameListGameCallback(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object obj) {
        onGameReceived((GameModel) obj);
    }

    @Override
    public void onError(ErrorCode code, String message) {
        // isAdded guards every UI call, since a fragment that is not added has no context for the
        // toast or the dialogs.
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();

            if (GameListFragment.isGameCreatingShown(fragment)) {
                fragment.dismissDialog(DialogId.GameListFragment_GameCreating.ordinal());
            }

            if (GameListFragment.isOpeningCreatedGame(fragment)) {
                GameListFragment.setOpeningCreatedGame(fragment, false);
                fragment.dismissDialog(DialogId.GameListFragment_GameCreating.ordinal());
            }

            fragment.hideProgress();
            fragment.refreshList();
            fragment.setCreatingGame(false);

            // Posting false tells bus subscribers that the creation failed.
            AppEventBus.getInstance().post(new GameCreatedEvent(false));
        }
    }

    public void onGameReceived(GameModel game) {
        if (fragment.isAdded()) {
            if (GameListFragment.isGameCreatingShown(fragment)) {
                fragment.dismissDialog(DialogId.GameListFragment_GameCreating.ordinal());
            }

            if (GameListFragment.isOpeningCreatedGame(fragment)) {
                GameListFragment.setOpeningCreatedGame(fragment, false);
                fragment.dismissDialog(DialogId.GameListFragment_GameCreating.ordinal());
            }

            // The game is opened only if the manager holds a game for this id. Otherwise the
            // progress is hidden and the creating state is reset.
            WFGame wfGame = ManagerRegistry.getGameManager().getGame(game.getGameId());
            if (wfGame != null) {
                // The section reflects unread chat: a game with 0 unread messages keeps
                // no_eyeballs_no_chat_sample100, while one with 2 unread switches to
                // no_eyeballs_chat_sample100.
                String szChatSection = "no_eyeballs_no_chat_sample100";
                if (wfGame.getNumberOfUnreadChatMessages() > 0) {
                    szChatSection = "no_eyeballs_chat_sample100";
                }

                // Won, resigned, declined, hidden, out-of-sync and unknown states log a
                // completed_games view. Matchmaking and the user's move log your_move, and the
                // opponent's move logs their_move; both of these carry the opponent and game ids.
                // A state not listed logs nothing.
                switch (wfGame.getDisplayState()) {
                case OUT_OF_SYNC:
                case WON_OPPONENT:
                case WON_USER:
                case RESIGNED_OPPONENT:
                case RESIGNED_USER:
                case INVITE_DECLINED_USER:
                case UNKNOWN:
                case HIDDEN:
                    AppServices.getEventTracker().track("flows", "completed_games", "view", szChatSection, null,
                            "1", null);
                    break;
                case MATCHMAKING:
                case MOVE_USER:
                    AppServices.getEventTracker().track("flows", "game_list", "your_move", "view", szChatSection,
                            String.valueOf(wfGame.getOpponentId()), String.valueOf(wfGame.getGameId()));
                    break;
                case MOVE_OPPONENT:
                    AppServices.getEventTracker().track("flows", "game_list", "their_move", "view", szChatSection,
                            String.valueOf(wfGame.getOpponentId()), String.valueOf(wfGame.getGameId()));
                    break;
                }

                // Progress is hidden before openGame, so the indicator is gone when the game
                // opens.
                fragment.hideProgress();
                fragment.openGame(game, wfGame);
            } else {
                // With no stored game there is nothing to open, so only the creating state is
                // reset; no event is tracked and no GameCreatedEvent is posted.
                fragment.hideProgress();
                fragment.setCreatingGame(false);
            }
        }
    }
}
