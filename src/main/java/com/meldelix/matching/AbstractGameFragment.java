package com.meldelix.matching;

import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.widget.Toast;

import com.meldelix.core.util.Log;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFGame.WFGameDisplayState;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

import java.util.Timer;

/**
 * Base game screen. It listens for game events, keeps a poll timer while resumed, and routes
 * dialog results by DialogId ordinal. Actions are forwarded to the host GameCreateController.
 */
public abstract class AbstractGameFragment extends BaseDialogFragment implements MoveListener, PresenterView {
    private static final String TAG4 = AbstractGameFragment.class.getSimpleName();

    protected MatchPresenter chatController;

    protected Timer pollTimer;

    /**
     * updateUi runs on the first onResume only. After that, refreshes come from game events.
     */
    protected boolean firstLoad = true;

    /**
     * Latched once the game-over state has been handled, so game over is shown only once.
     */
    protected boolean gameEnded = false;

    /**
     * Set when a resign or a pending-move send starts, and cleared by the send-move runnables or
     * when a refused move is dropped.
     * While it is set, resign and invite actions are ignored.
     */
    protected boolean actionInProgress = false;
    protected boolean rematchPending = false;
    protected boolean resignPending = false;

    /**
     * Single-use: each callback is cleared after it fires.
     */
    protected ResultCallback2<Boolean> resignCallback;
    protected ResultCallback2<Boolean> confirmMoveCallback;

    // Tracks unread chat count for this game.
    private int unreadChatCount = 0;

    @Override
    public Injector getHostListener() {
        // host activity should implement GameCreateController
        return this.getGameController();
    }


    protected boolean skipsUserCheck() {
        return false;
    }

    protected boolean skipsGameCheck() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener and chatController are set up only when both checks pass or are skipped.
        // Otherwise chatController stays null.
        if (skipsUserCheck() || !redirectIfNoUser()) {
            if (skipsGameCheck() || !redirectIfNoGame()) {
                if (Managers.getGameManager().hasCurrentGame()) {
                    WFGame game = Managers.getGameManager().getGame(getCurrentGameId());
                    if (game != null) {
                        unreadChatCount = game.getNumberOfUnreadChatMessages();
                    }
                }

                this.chatController = new MatchPresenter(this, false);
                Managers.getGameManager().addGameListener(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Called even when onCreate redirected and never added the listener.
        Managers.getGameManager().removeGameListener(this);
        super.onDestroy();
    }

    /**
     * Return to the GameListActivity if there is no user currently logged in.
     *
     * @return true if it returned to the GameListActivity and the host Activity should not continue with its init.
     */
    protected boolean redirectIfNoUser() {
        boolean redirected = false;
        if (!Managers.getAccountManager().hasCurrentUser()) {
            Log.w(TAG4, "No current user is set.  Taking user back to game list activity.");
            returnToGameList2();
            redirected = true;
        }

        return redirected;
    }

    /**
     * Return to the GameListActivity if there is no game currently loaded.
     *
     * @return true if it returned to the GameListActivity and the host Activity should not continue with its init.
     */
    protected boolean redirectIfNoGame() {
        boolean redirected = false;
        if (!Managers.getGameManager().hasCurrentGame()) {
            Log.w(TAG4, "No current game is set.  Taking user back to game list activity.");
            returnToGameList2();
            redirected = true;
        }

        return redirected;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarted on each resume and cancelled in onPause, so no refresh is scheduled while
        // paused.
        restartPollTimer();
        AppServices.getEventTracker().logEvent("games_opened");

        if (firstLoad) {
            GameModel model = Managers.getGameManager().getCurrentGame();
            if (model != null) {
                gameEnded = model.isGameOver();
            }

            updateUi();
            firstLoad = false;
        }

        // Posted to the UI thread. It shows the sending dialog, sends a pending move, or clears a
        // finished action.
        UiThread.runOnUiThread(new SendMoveRunnable(this));
    }

    @Override
    public void onPause() {
        super.onPause();

        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Retrieve the GameCreateController from the host Activity
     */
    protected GameCreateController getGameController() {
        // The host activity must implement GameCreateController, or this cast throws
        // ClassCastException.
        return (GameCreateController) super.getHostListener();
    }

    /**
     * When true, the resign confirmation is only offered in pass-and-play games or on the player's turn.
     * Is true by default.
     */
    protected boolean canResign() {
        return true;
    }

    // These are default implementations of handlers for standard dialog actions.
    // Subclasses may override to provide their own implementations, or to control the timing of side effects.

    @Override
    public boolean allowsBackPress() {
        // Always consumes the back press after resetting state and leaving the game.
        resetGameState();
        returnToGameList2();

        return true;
    }

    @Override
    public void onSuccess(int dialogId, String dialogTag) {
        // Dialog ids are compared as DialogId ordinals. Ids not listed here go to the superclass.
        if (dialogId == DialogId.GameFragment_FirstTimeUserExperience.ordinal()) {
            Managers.getAccountManager().getUserPreferences().setFirstTimeUserExperienceCompleted(true);
        } else if (dialogId == DialogId.GameFragment_Invite.ordinal()) {
            acceptGameInvite();
        } else if (dialogId == DialogId.GameFragment_Rematch.ordinal()) {
            createGame(true);
            // The flag is cleared only after the create request has been started.
            rematchPending = false;
        } else if (dialogId == DialogId.GameFragment_Resign.ordinal()) {
            resignGame();
            resignPending = false;

            // Fires the resign callback with TRUE, at most once.
            if (resignCallback != null) {
                resignCallback.onComplete(Boolean.TRUE);
                resignCallback = null;
            }
        } else if (dialogId == DialogId.GameFragment_GameCreatePrompt.ordinal()) {
            chatController.start();
        } else if (dialogId == DialogId.GameFragment_ConfirmMove.ordinal()) {
            if (confirmMoveCallback != null) {
                confirmMoveCallback.onComplete(Boolean.TRUE);
                confirmMoveCallback = null;
            }
        } else {
            super.onSuccess(dialogId, dialogTag);
        }
    }

    @Override
    public void onWarning(int dialogId, String dialogTag) {
        if (dialogId == DialogId.GameFragment_Invite.ordinal()) {
            startGameInvite();
        } else if (dialogId == DialogId.GameFragment_Rematch.ordinal()) {
            rematchPending = false;
        } else if (dialogId == DialogId.GameFragment_Resign.ordinal()) {
            resignPending = false;
        } else if (dialogId == DialogId.GameFragment_GameCreatePrompt.ordinal()) {
            chatController.reset();
        } else if (dialogId == DialogId.GameFragment_ConfirmMove.ordinal()) {
            if (confirmMoveCallback != null) {
                confirmMoveCallback.onComplete(Boolean.FALSE);
                confirmMoveCallback = null;
            }
        } else {
            super.onWarning(dialogId, dialogTag);
        }
    }

    /**
     * Callback triggered when games are updated
     *
     * @param gameEvent
     */
    @Override
    public void onGamesUpdated(GameEvent gameEvent) {
        // Events are ignored when there is no current game model or the view is gone.
        if (Managers.getGameManager().getCurrentGame() != null && getView() != null) {
            boolean gameIsUpdated = false;
            if (gameEvent.gameIds != null) {
                for (Long gameId : gameEvent.gameIds) {
                    // Unboxes gameId, so this compares values, not references. A null element
                    // would throw.
                    if (gameId == getCurrentGameId()) {
                        gameIsUpdated = true;
                        break;
                    }
                }
            }

            // The unread count is re-read on any chat update, not only this game's.
            if (gameEvent.chatUpdates != null) {
                if (gameEvent.chatUpdates.size() > 0) {
                    // just need to update the unread count
                    unreadChatCount = Managers.getGameManager().getGame(getCurrentGameId()).getNumberOfUnreadChatMessages();
                }
            }

            if (gameIsUpdated) {
                // Restarts polling so the next refresh is timed from this update.
                restartPollTimer();
                UiThread.runOnUiThread(new UpdateInventoryRunnable(this, gameEvent));
            }
        }
    }

    @Override
    public void onGameListRefreshed() {

    }

    @Override
    public void onGameListRefreshError(ErrorCode error, String message) {

    }

    @Override
    public void onMoveSent(WFMove move) {
        // Refresh game if it's for the current game
        if (move.getGameId() == getCurrentGameId()) {
            // Skipped when the view is gone.
            if (getView() != null) {
                UiThread.runOnUiThread(new SendMoveCompleteRunnable(this));
            }

        }
    }

    @Override
    public void onMoveFailed(WFMove move, ErrorCode error, String message) {
        // Refresh game if it's for the current game
        if (move.getGameId() == getCurrentGameId()) {
            if (getView() != null) {
                UiThread.runOnUiThread(new MoveSendTask(this, error));
            }
        }
    }

    protected void exitToGameList() {
        returnToGameList2();
    }

    /**
     * Callback triggered when a move starts sending.
     *
     * @param move
     */
    @Override
    public void onMoveSending(WFMove move) {
        if (move.getGameId() == getCurrentGameId() && Managers.getGameManager().getCurrentGame() != null) {
            // Only for the current game while a game model is loaded.
            UiThread.runOnUiThread(new ShowSendingDialogTask(this));
        }
    }

    @Override
    public void showContent() {
        // Asks the host to reload, then leaves for the game list either way.
        if (this.getGameController() != null) {
            this.getGameController().reloadGame(this);
        }

        returnToGameList2();
    }

    /**
     * Displays the MoveConfirmDialog that prompts a user sending a move in a game
     */
    public void showConfirmMoveDialog(ResultCallback2<Boolean> callback) {
        // Only one confirmation is pending at a time. A second call replaces the earlier callback.
        this.confirmMoveCallback = callback;

        WFNewAlertDialogFragment.Builder builder = new WFNewAlertDialogFragment.Builder(getActivity(), DialogId.GameFragment_ConfirmMove.ordinal());
        builder.setNegativeButton(AppStrings.general_cancel);
        builder.setPositiveButton(AppStrings.general_yes);
        builder.setTitle(this.getLocalizedString(AppStrings.game_move_confirm_title));
        builder.setMessage(this.getLocalizedString(AppStrings.game_move_confirm_message));

        final WFNewAlertDialogFragment newGameConfirmDialog = builder.build();
        // Posted via UiThread, so this may be called from a background thread.
        UiThread.runOnUiThread(new ShowDialogTask(this, newGameConfirmDialog));
    }

    @Override
    public void showLoading() {
        String message = this.getLocalizedString(AppStrings.game_creating);
        this.showDialog(WFNewAlertDialogFragment.newInstance(this.getContext(), DialogId.GameFragment_CreatingGame.ordinal(), message));
    }

    @Override
    public void hideLoading() {
        this.dismissDialog(DialogId.GameFragment_CreatingGame.ordinal());
    }

    @Override
    public void onError(String message) {
        this.dismissDialog(DialogId.GameFragment_CreatingGame.ordinal());
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Method to be implemented by subclasses to update the custom contents of the Fragment.
     */
    protected abstract void updateUi();

    protected abstract void resetGameState();

    /**
     * Static: the current game id is global state held by the game manager.
     */
    protected static long getCurrentGameId() {
        return Managers.getGameManager().getCurrentGameId();
    }

    /**
     * Asks the host to mark the current game's chat as read.
     *
     * @return true if the host accepted the request, false otherwise.
     */
    protected boolean markChatRead() {
        boolean actionStarted = false;
        if (this.getGameController() != null) {
            // The unread count is reset only when the host accepts the request.
            if (this.getGameController().markChatRead(this)) {
                unreadChatCount = 0;
                actionStarted = true;
            }
        }

        return actionStarted;
    }

    /**
     * @return true if the call was forwarded to the host activity, false if not possible (i.e. there is no host listener).
     */
    protected boolean runControllerAction() {
        boolean actionStarted = false;
        if (this.getGameController() != null) {
            this.getGameController().runAction(this);
            actionStarted = true;
        }

        return actionStarted;
    }

    /**
     * Has the host indicated a pending action.
     */
    protected boolean hasPendingAction() {
        boolean pendingAction = false;
        if (this.getGameController() != null) {
            pendingAction = this.getGameController().hasPendingAction(this);
        }

        return pendingAction;
    }

    /**
     * @return true if the call was forwarded to the host activity, false if not possible (i.e. there is no host listener).
     */
    protected boolean notifyController() {
        boolean notified = false;
        if (this.getGameController() != null) {
            this.getGameController().onNotify(this);
            notified = true;
        }

        return notified;
    }

    /**
     * @return true if there is a host and it has accepted this fragment
     */
    public boolean hasControllerAccepted() {
        return ((this.getGameController() != null) &&
                this.getGameController().isAccepted(this));
    }

    /**
     * @return true if the request was forwarded to the host, false if not.
     */
    protected boolean requestGameExit() {
        boolean requestSent = false;
        if (this.getGameController() != null) {
            this.getGameController().isAccepted(this);
            requestSent = true;
        }

        return requestSent;
    }

    /**
     * Request the game manager to create a new game from the current game (invoked from the rematch dialog).
     */
    public void createGame(boolean rematch) {
        String message = this.getLocalizedString(AppStrings.game_creating);
        this.showDialog(WFNewAlertDialogFragment.newInstance(this.getContext(), DialogId.GameFragment_CreatingGame.ordinal(), message));

        // Rematch results go through rematchCallback. Other new games go through newGameCallback.
        Managers.getGameManager().createRematchGame(getCurrentGameId(), rematch ? rematchCallback : newGameCallback);
    }

    /**
     * Created once per fragment. Each callback holds a reference to this fragment.
     */
    private final ResultCallback2<WFGame> newGameCallback = new NewGameCallback(this);

    private final ResultCallback2<WFGame> rematchCallback = new RematchGameCallback(this);

    final ResultCallback2<GameModel> gameStateCallback = new GameStateCallback(this);

    /**
     * Display a confirmation dialog for resigning from the current game,
     * or a notice that resigning is not possible now.
     */
    protected boolean showResignDialog(ResultCallback2<Boolean> callback) {
        // Returns true only when the confirmation dialog is shown, and sets resignPending at the
        // same time. With no current game model, nothing is shown.
        boolean dialogShown = false;

        GameModel game = Managers.getGameManager().getCurrentGame();
        if (game != null) {
            if (!this.canResign() || game.isPassAndPlay() || game.isMyTurn()) {
                WFNewAlertDialogFragment.Builder builder =
                        new WFNewAlertDialogFragment.Builder(getContext(), DialogId.GameFragment_Resign.ordinal());
                builder.setMessage(this.getLocalizedString(AppStrings.game_resign_message));
                builder.setNegativeButton(this.getLocalizedString(AppStrings.general_no));
                builder.setPositiveButton(this.getLocalizedString(AppStrings.general_yes));

                WFNewAlertDialogFragment newGameConfirmDialog = builder.build();
                this.showDialog(newGameConfirmDialog);

                dialogShown = true;
                resignPending = true;
            } else {
                String title = this.getLocalizedString(AppStrings.game_resign_title);
                String message = this.getLocalizedString(AppStrings.game_resign_message);
                this.showDialog(WFNewAlertDialogFragment.newInstance(this.getContext(), DialogId.GameFragment_NoResign.ordinal(), title, message));
            }
        }

        return dialogShown;
    }

    public void resignGame() {
        // actionInProgress blocks repeat requests. Only resign sets the flag here.
        if (!this.actionInProgress) {
            AppServices.getSoundManager().playSoundSafely(900);
            this.actionInProgress = true;

            Managers.getGameManager().resignGame(getCurrentGameId());
        }
    }

    protected void startGameInvite() {
        if (!this.actionInProgress) {
            AppServices.getSoundManager().playSoundSafely(900);

            Managers.getGameManager().declineInvite(getCurrentGameId());
        }
    }

    protected void acceptGameInvite() {
        if (!this.actionInProgress) {
            AppServices.getSoundManager().playSoundSafely(900);

            Managers.getGameManager().acceptInvite(getCurrentGameId());
        }
    }

    /**
     * Pass-and-play games are never polled. On the other player's turn, GamePoller schedules the
     * poll. On our turn, a one-shot timer fires after twice the poll interval. For example, an
     * interval of 30 s gives 60000 ms.
     */
    protected void restartPollTimer() {
        GameModel game = Managers.getGameManager().getCurrentGame();
        if (game != null) {
            if (!game.isPassAndPlay()) {
                if (pollTimer != null) {
                    pollTimer.cancel();
                    pollTimer = null;
                }

                // Reset the timer to trigger a game refresh one time.
                if (!game.isMyTurn()) {
                    pollTimer = GamePoller.getInstance().schedulePoll(getActivity(), getCurrentGameId());
                } else {
                    pollTimer = new Timer();
                    // The 1000L and 2L keep the product in long. The task runs on the Timer's own
                    // thread.
                    pollTimer.schedule(new RefreshTimerTask(this), GamePoller.getPollIntervalSeconds() * 1000L * 2L);
                }
            }
        }
    }

    /**
     * Requires a current game model. Game-over handling runs once, guarded by gameEnded, but
     * updateUi runs on every call.
     */
    protected void onGameStateChanged(boolean pausedGame) {
        if (!gameEnded) {
            GameModel game = Managers.getGameManager().getCurrentGame();

            if (game.isGameOver()) {
                gameEnded = true;

                // If the invite was declined, immediately go back to the list and
                // don't show a dialog.
                if (game.getDisplayState() == WFGameDisplayState.INVITE_DECLINED_USER) {
                    returnToGameList2();
                } else {
                    showGameOverState();
                }
            }
        }

        updateUi();
    }

    protected void onPlayerStatesChanged(LongSparseArray<GameOutcome> playerStates) {
        updateUi();
    }

    protected void showGameOverState() {
        GameModel game = Managers.getGameManager().getCurrentGame();

        // Only OutOfSync shows a dialog. Win and loss outcomes are only reported.
        if (game.getOutcome() == GameOutcome.OutOfSync) {
            // Out of sync
            showDialog(WFNewAlertDialogFragment.newInstance(getContext(), DialogId.GameFragment_OutOfSync.ordinal(), null, getLocalizedString(AppStrings.game_over_out_of_sync)));
        } else if (game.getOutcome() == GameOutcome.YouWon ||
                game.getOutcome() == GameOutcome.TheyDeclined ||
                game.getOutcome() == GameOutcome.TheyResigned) {
            AppServices.getSoundManager().playSoundSafely(901);
        } else if (game.getOutcome() == GameOutcome.TheyWon ||
                game.getOutcome() == GameOutcome.YouDeclined ||
                game.getOutcome() == GameOutcome.YouResigned) {
            AppServices.getSoundManager().playSoundSafely(902);
        }
    }

    void showErrorDialog(String title, String message) {
        WFNewAlertDialogFragment dialog = WFNewAlertDialogFragment.newInstance(getContext(), DialogId.GameFragment_Error.ordinal(), title, message);
        showDialog(dialog);
    }

    protected void returnToGameList2() {
        // Does nothing when there is no host.
        if (this.getGameController() != null) {
            this.getGameController().returnToGameList(this);
        }
    }
}
