package com.meldelix.matching;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.support.v4.util.LongSparseArray;

import com.meldelix.wfframework.datamodel.WFChatMessage;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFGameInventoryItem;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.datamodel.WFRemoteServiceSyncResult;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.datamodel.WFUserData;
import com.meldelix.wfframework.datamodel.WFUserPreferences;
import com.meldelix.wfframework.datamodel.WFWebViewConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.HashSet;

/**
 * The game manager: the games and moves the app holds, and the game that is open.
 */
public class MatchmakingManager {

    public static final String TAG = "MatchmakingManager";

    private final LongSparseArray<WFGame> games = new LongSparseArray<WFGame>();
    private final LongSparseArray<List<WFMove>> moves = new LongSparseArray<List<WFMove>>();
    private GameModel currentGame;
    private final LongSparseArray<List<WFChatMessage>> chatMessages = new LongSparseArray<List<WFChatMessage>>();
    private final Set<Long> readChatMessageIds = new HashSet<Long>();
    /** The games whose sync from the server runs. */
    private final Set<Long> syncingGames = new HashSet<Long>();
    /** The games deleted from the list: a sync leaves them out. */
    private final Set<Long> deletedGameIds = new HashSet<Long>();
    /** The app's own data of the games (updateGameData), kept over the server's copy at each sync. */
    private final LongSparseArray<String> localGameData = new LongSparseArray<String>();
    /** The game list's promo page; WebViewConfigCallback stores it, ClearConfigRunnable drops it. */
    WFWebViewConfig webViewConfig;
    boolean storeConfigPending;

    protected Context getContext() {
        return AdConfig.getContext();
    }

    public GameModel getCurrentGame() {
        return currentGame;
    }

    /**
     * Builds the game model of a stored game from its stored moves; the app's manager builds its own.
     */
    protected GameModel fetchGame(long gameId) {
        WFGame game = getGame(gameId);
        if (game == null) {
            return null;
        }
        List<WFMove> gameMoves = getMoves(gameId);
        return new GameModel(getContext(), game, filterCompletedMoves(gameMoves), filterPendingMoves(gameMoves));
    }

    protected void validateGame(GameModel gameModel) {
    }

    /**
     * Listeners (the store) to tell when a game changes the user's data, such as the coins.
     */
    protected final List<ResultCallback2<WFUserData>> userDataListeners = new ArrayList<ResultCallback2<WFUserData>>();

    public void register(ResultCallback2<WFUserData> listener) {
        if (!userDataListeners.contains(listener)) {
            userDataListeners.add(listener);
        }
    }

    public void unregister(ResultCallback2<WFUserData> listener) {
        userDataListeners.remove(listener);
    }

    public synchronized WFGame getGame(long gameId) {
        return games.get(gameId);
    }

    /**
     * The number of games still being played with the given opponent.
     */
    public synchronized int countGamesWithOpponent(long opponentId) {
        int count = 0;
        for (int i = 0; i < games.size(); i++) {
            if (games.valueAt(i).getOpponentId() == opponentId && !games.valueAt(i).isGameOver()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The latest move of the games held with the given user, or null when there is none.
     */
    public synchronized WFMove getLastMoveForUser(long userId) {
        WFMove last = null;
        for (int i = 0; i < games.size(); i++) {
            List<WFMove> gameMoves = moves.get(games.keyAt(i));
            if (games.valueAt(i).getOpponentId() == userId && gameMoves != null) {
                for (WFMove move : gameMoves) {
                    if (last == null || move.getCreatedAt().after(last.getCreatedAt())) {
                        last = move;
                    }
                }
            }
        }
        return last;
    }

    public synchronized List<WFGame> getGames() {
        List<WFGame> result = new ArrayList<WFGame>(games.size());
        for (int i = 0; i < games.size(); i++) {
            result.add(games.valueAt(i));
        }
        return result;
    }

    /**
     * Fetches all of the user's games with their moves from the server and stores them in place of
     * the ones held; the callback hears of it on the UI thread.
     */
    public void fetchGames(final RequestCallback<Void> callback) {
        fetchGames(callback, ThreadMode.BackgroundThreadCallbackToUI);
    }

    public void fetchGames(final RequestCallback<Void> callback, ThreadMode mode) {
        new GameSyncTask(getContext(), 0, new RequestCallback<WFRemoteServiceSyncResult>() {
            @Override
            public void onComplete(int requestId, WFRemoteServiceSyncResult result) {
                final Set<Long> before = new HashSet<Long>();
                for (WFGame game : getGames()) {
                    before.add(game.getGameId());
                }
                storeGames(result, true);
                callback.onComplete(requestId, null);
                UiThread.runOnUiThreadImmediate(new Runnable() {
                    @Override
                    public void run() {
                        notifyGamesFetched(before);
                    }
                });
            }

            @Override
            public void onCompleteWithMeta(int requestId, int page, int pagesToShow, boolean loadingConfig, boolean cached, WFRemoteServiceSyncResult result) {
            }

            @Override
            public void onError(int requestId, ApiErrorCode errorCode, String errorMessage) {
                callback.onError(requestId, errorCode, errorMessage);
                final ErrorCode error = toMoveError(errorCode);
                final String message = errorMessage;
                UiThread.runOnUiThreadImmediate(new Runnable() {
                    @Override
                    public void run() {
                        for (MoveListener listener : getGameListeners()) {
                            listener.onGameListRefreshError(error, message);
                        }
                    }
                });
            }
        }) {
            @Override
            protected BaseRequest createRequest() {
                return new GameSyncRequest(this) {
                    @Override
                    public String getUrl() {
                        return task.buildUrl(AppServices.getAppContext().getSetting("ServerUrl", "http://localhost"), "games", null);
                    }
                };
            }
        }.execute(mode);
    }

    /**
     * Syncs one game from the server; isSyncPending is true for it meanwhile.
     */
    public void syncGame(final long gameId, ResultCallback2<WFGame> callback) {
        synchronized (this) {
            syncingGames.add(gameId);
        }
        ManagerRegistry.getInventoryManager().syncGame(getContext(), gameId, new ApiCallback<WFRemoteServiceSyncResult, WFGame>(getContext(), callback) {
            @Override
            public void processResult(int requestId, WFRemoteServiceSyncResult result) {
                storeGames(result, false);
            }

            @Override
            public void notifyResult(int requestId, WFRemoteServiceSyncResult result) {
                synchronized (MatchmakingManager.this) {
                    syncingGames.remove(gameId);
                }
                resultCallback.onComplete(getGame(gameId));
            }

            @Override
            public void onError(int requestId, ApiErrorCode errorCode, String errorMessage) {
                synchronized (MatchmakingManager.this) {
                    syncingGames.remove(gameId);
                }
                super.onError(requestId, errorCode, errorMessage);
            }
        }, ThreadMode.BackgroundThreadCallbackToUI);
    }

    /**
     * Stores the games of a sync with the moves the server holds and the local moves not yet
     * sent; each game's display state is the one its moves give, and its data the app's own where
     * the app set it. A sync of all games drops the games it doesn't list; deleted games stay out.
     */
    protected synchronized void storeGames(WFRemoteServiceSyncResult result, boolean allGames) {
        if (allGames) {
            games.clear();
        }
        for (WFGame game : result.getGames()) {
            if (deletedGameIds.contains(game.getGameId())) {
                continue;
            }
            if (localGameData.get(game.getGameId()) != null) {
                game.setGameData(localGameData.get(game.getGameId()));
            }
            List<WFMove> gameMoves = new ArrayList<WFMove>();
            for (WFMove move : result.getMoves()) {
                if (move.getGameId() == game.getGameId()) {
                    gameMoves.add(move);
                }
            }
            Collections.sort(gameMoves, WFMove.GAME_ID_THEN_MOVE_INDEX_ASCENDING_COMPARATOR);
            List<WFMove> pendingMoves = filterPendingMoves(getMoves(game.getGameId()));
            gameMoves.addAll(pendingMoves);
            moves.put(game.getGameId(), gameMoves);
            games.put(game.getGameId(), game);
            // The chat and the moves name the opponent by the account manager's users.
            if (game.getOpponentId() > 0 && !ManagerRegistry.getAccountManager().containsUser(game.getOpponentId())) {
                ManagerRegistry.getAccountManager().addUser(new WFUser(game.getOpponentId(), game.getDetailString(getContext())));
            }
            game.setDisplayState(fetchGame(game.getGameId()).getDisplayState());
            List<WFChatMessage> gameChat = new ArrayList<WFChatMessage>();
            for (WFChatMessage message : result.getChatMessages()) {
                if (message.getGameId() == game.getGameId()) {
                    gameChat.add(message);
                }
            }
            chatMessages.put(game.getGameId(), gameChat);
            countUnreadChat(game);
        }
    }

    /** Drops the games that are over, with their moves and chat. */
    public synchronized void pruneGames() {
        for (int i = games.size() - 1; i >= 0; i--) {
            if (games.valueAt(i).isGameOver()) {
                removeGame(games.keyAt(i));
            }
        }
    }

    /** Drops all the games held; the next fetch loads them again. */
    public synchronized void clearGames() {
        while (games.size() > 0) {
            removeGame(games.keyAt(0));
        }
    }

    /** The user deleted the game from the list: it is dropped, and syncs leave it out from now on. */
    public synchronized void deleteGame(long gameId) {
        deletedGameIds.add(gameId);
        removeGame(gameId);
    }

    private void removeGame(long gameId) {
        games.remove(gameId);
        moves.remove(gameId);
        chatMessages.remove(gameId);
    }

    /**
     * The game's chat messages that the opponent sent and that weren't shown here.
     */
    private void countUnreadChat(WFGame game) {
        int unread = 0;
        for (WFChatMessage message : getChatMessages(game.getGameId())) {
            message.setRead(message.getUserId() != game.getOpponentId() || readChatMessageIds.contains(message.getChatMessageId()));
            if (message.getCode() == WFChatMessage.UNREAD) {
                unread++;
            }
        }
        game.setNumberOfUnreadChatMessages(unread);
    }

    /**
     * The chat messages of a game held, oldest first.
     */
    public synchronized List<WFChatMessage> getChatMessages(long gameId) {
        List<WFChatMessage> gameChat = chatMessages.get(gameId);
        return gameChat == null ? new ArrayList<WFChatMessage>() : new ArrayList<WFChatMessage>(gameChat);
    }

    /**
     * The game's chat has been shown: its messages count as read.
     */
    public synchronized void markChatRead(long gameId) {
        WFGame game = games.get(gameId);
        if (game != null) {
            // Only the opponent's messages: another account signed in here still has them unread.
            for (WFChatMessage message : getChatMessages(gameId)) {
                if (message.getUserId() == game.getOpponentId()) {
                    readChatMessageIds.add(message.getChatMessageId());
                }
            }
            countUnreadChat(game);
        }
    }

    /**
     * Stores a game the server has just created.
     */
    public synchronized void handleGameCreated(WFGame game) {
        games.put(game.getGameId(), game);
        game.setDisplayState(fetchGame(game.getGameId()).getDisplayState());
    }

    /**
     * Builds the game model of a stored game; the callback gets an error when no such game is held.
     * Another game than the open one (a rematch) becomes the open game, and the listeners hear of
     * it, so that the board reloads with it.
     */
    public void loadGame(long gameId, ResultCallback2<GameModel> callback) {
        GameModel model = fetchGame(gameId);
        if (model == null) {
            callback.onError(ErrorCode.UnexpectedFailure, getContext().getString(AppStrings.error_message_remote_service_command_unknown_error));
        } else {
            boolean opened = gameId != getCurrentGameId();
            if (opened) {
                validateGame(model);
                currentGame = model;
            }
            callback.onComplete(model);
            if (opened) {
                onGameChanged(gameId, false);
            }
        }
    }

    /**
     * Loads a stored game and makes it the game that is open.
     */
    public void selectGame(long gameId, ResultCallback2<GameModel> callback) {
        GameModel model = fetchGame(gameId);
        if (model == null) {
            callback.onError(ErrorCode.UnexpectedFailure, getContext().getString(AppStrings.error_message_remote_service_command_unknown_error));
        } else {
            validateGame(model);
            currentGame = model;
            callback.onComplete(model);
        }
    }

    public boolean hasPendingMove(long gameId) {
        return !filterPendingMoves(getMoves(gameId)).isEmpty();
    }

    public synchronized boolean isSyncPending(long gameId) {
        return syncingGames.contains(gameId);
    }

    /**
     * Reminds the opponent of a game that it is their move; NudgeGameTask records the nudge in
     * the game's data.
     */
    public void nudge(long gameId, ResultCallback2 callback) {
        new GameNudgeLoader(getContext(), gameId, new NudgeGameTask(this, getContext(), callback, getGame(gameId)))
                .execute(ThreadMode.BackgroundThreadCallbackToUI);
    }

    public synchronized void updateGameData(long gameId, String gameData) {
        localGameData.put(gameId, gameData);
        WFGame game = games.get(gameId);
        if (game != null) {
            game.setGameData(gameData);
        }
    }

    /**
     * A new game against the opponent of the given game.
     */
    public void createRematchGame(long gameId, ResultCallback2<WFGame> callback) {
        WFGame game = getGame(gameId);
        ManagerRegistry.getInventoryManager().createGame(getContext(), game.getOpponentId(), "",
                WFGame.WFGameCreationType.ContactList, new CreateGameTask(this, getContext(), callback), ThreadMode.BackgroundThreadCallbackToUI);
    }

    /**
     * A game against a random opponent: the server joins the user to a game that waits for one, or
     * makes the game wait.
     */
    public void createRandomGame(ResultCallback2<WFGame> callback) {
        ManagerRegistry.getInventoryManager().createGame(getContext(), 0, getGameDataFor(0),
                getCreationType(WFGame.WFGameCreationType.RandomOpponent), new CreateGameTask(this, getContext(), callback), ThreadMode.BackgroundThreadCallbackToUI);
    }

    /**
     * A game against a chosen user (found by name, or a Facebook friend).
     */
    public void createGame(long opponentId, ResultCallback2<WFGame> callback) {
        ManagerRegistry.getInventoryManager().createGame(getContext(), opponentId, getGameDataFor(opponentId),
                getCreationType(WFGame.WFGameCreationType.ContactList), new CreateGameTask(this, getContext(), callback), ThreadMode.BackgroundThreadCallbackToUI);
    }

    /**
     * A game against the user whom the server finds by one of a contact's email addresses or
     * phone numbers; a contact it doesn't know gives UserNotFound.
     */
    public void createGameFromContacts(List<String> emails, List<String> phones, ResultCallback2<WFGame> callback) {
        new ContactMatchTask(getContext(), emails, phones, new CreateGameFromContactsTask(this, getContext(), callback,
                new CreateGameTask(this, getContext(), callback))).execute(ThreadMode.BackgroundThreadCallbackToUI);
    }

    /**
     * The game data a new game against the given opponent starts with.
     */
    public String getGameDataFor(long opponentId) {
        return "";
    }

    public WFGame.WFGameCreationType getCreationType(WFGame.WFGameCreationType creationType) {
        return creationType;
    }

    /**
     * The game model of a game held (a game just created).
     */
    public void fetchGame(long gameId, ResultCallback2<GameModel> callback) {
        loadGame(gameId, callback);
    }

    /**
     * Makes a game that was opened outside the game list (a new game) the game that is open.
     */
    public void setCurrentGame(GameModel game) {
        currentGame = game;
    }

    public void createInstabotGame(ResultCallback2<WFGame> callback) {
        ManagerRegistry.getInventoryManager().createGame(getContext(), 0, "",
                WFGame.WFGameCreationType.Instabot, new CreateGameTask(this, getContext(), callback), ThreadMode.BackgroundThreadCallbackToUI);
    }

    /**
     * The promo page shown in the game list, as the web-view task last loaded it; null before.
     */
    public WFWebViewConfig getWebViewConfig() {
        return webViewConfig;
    }

    /**
     * Loads the promo page (webviews/index_v2) unless a load runs; the callback hears when it is
     * stored.
     */
    public void fetchWebViewConfig(String referrer, ResultCallback2 callback) {
        synchronized (this) {
            if (storeConfigPending) {
                return;
            }
            storeConfigPending = true;
        }
        new WebViewConfigLoader(getContext(), new WebViewConfigTask(this, getContext(), new WebViewConfigCallback(this, callback)), referrer)
                .execute(ThreadMode.BackgroundThreadCallbackToUI);
    }

    public synchronized List<WFMove> getMoves(long gameId) {
        List<WFMove> gameMoves = moves.get(gameId);
        return gameMoves == null ? new ArrayList<WFMove>() : new ArrayList<WFMove>(gameMoves);
    }

    /**
     * The moves the server has taken.
     */
    protected List<WFMove> filterCompletedMoves(List<WFMove> allMoves) {
        List<WFMove> result = new ArrayList<WFMove>();
        for (WFMove move : allMoves) {
            if (!move.isLocal()) {
                result.add(move);
            }
        }
        return result;
    }

    /**
     * The moves made here that the server hasn't taken yet.
     */
    protected List<WFMove> filterPendingMoves(List<WFMove> allMoves) {
        List<WFMove> result = new ArrayList<WFMove>();
        for (WFMove move : allMoves) {
            if (move.isLocal()) {
                result.add(move);
            }
        }
        return result;
    }

    // Play: the open game, its listeners, its refresh and the moves sent from it.

    private final List<MoveListener> gameListeners = new ArrayList<MoveListener>();
    private final LongSparseArray<List<WFGameInventoryItem>> inventories = new LongSparseArray<List<WFGameInventoryItem>>();
    private WFMove pendingMove;
    private MoveResultListener pendingMoveListener;
    private boolean sendingMove;
    private boolean resent;

    public boolean hasCurrentGame() {
        return currentGame != null;
    }

    /** The game presenter's names for hasCurrentGame, syncGame and loadGame. */
    public boolean hasActiveGame() {
        return hasCurrentGame();
    }

    public void subscribeToGame(long gameId, ResultCallback2<WFGame> callback) {
        syncGame(gameId, callback);
    }

    public void loadMatch(long gameId, ResultCallback2<GameModel> callback) {
        loadGame(gameId, callback);
    }

    public long getCurrentGameId() {
        GameModel game = currentGame;
        return game == null ? -1L : game.getGameId();
    }

    public synchronized void addGameListener(MoveListener listener) {
        if (!gameListeners.contains(listener)) {
            gameListeners.add(listener);
        }
    }

    public synchronized void removeGameListener(MoveListener listener) {
        gameListeners.remove(listener);
    }

    private synchronized List<MoveListener> getGameListeners() {
        return new ArrayList<MoveListener>(gameListeners);
    }

    /**
     * Syncs one game with the server (the poll of the open game); the current game is rebuilt, and
     * listeners hear of it when its moves changed.
     */
    public void refreshGame(final long gameId) {
        final int movesBefore = filterCompletedMoves(getMoves(gameId)).size();
        final int chatBefore = getChatMessages(gameId).size();
        syncGame(gameId, new ResultCallback2<WFGame>() {
            @Override
            public void onComplete(WFGame game) {
                if (filterCompletedMoves(getMoves(gameId)).size() != movesBefore) {
                    onGameChanged(gameId, true);
                }
                List<WFChatMessage> chat = getChatMessages(gameId);
                if (chat.size() > chatBefore) {
                    GameEvent event = new GameEvent();
                    event.chatUpdates = chat.subList(chatBefore, chat.size());
                    event.refresh = true;
                    for (MoveListener listener : getGameListeners()) {
                        listener.onGamesUpdated(event);
                    }
                }
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                for (MoveListener listener : getGameListeners()) {
                    listener.onGameListRefreshError(errorCode, message);
                }
            }
        });
    }

    private void onGameChanged(long gameId, boolean refresh) {
        if (gameId == getCurrentGameId()) {
            reloadCurrentGame();
        }
        GameEvent event = new GameEvent();
        event.gameIds = Collections.singletonList(gameId);
        event.removedIds = new ArrayList<Long>();
        event.refresh = refresh;
        for (MoveListener listener : getGameListeners()) {
            listener.onGamesUpdated(event);
        }
        updateBadge();
    }

    /**
     * Tells the listeners of a refresh of all games: the games held now, those that came new and
     * those that are gone since the games held before.
     */
    private void notifyGamesFetched(Set<Long> before) {
        GameEvent event = new GameEvent();
        event.games = getGames();
        event.gameIds = new ArrayList<Long>();
        for (WFGame game : event.games) {
            if (!before.remove(game.getGameId())) {
                event.gameIds.add(game.getGameId());
            }
        }
        event.removedIds = before;
        event.refresh = true;
        for (MoveListener listener : getGameListeners()) {
            listener.onGamesUpdated(event);
        }
    }

    private void reloadCurrentGame() {
        GameModel game = fetchGame(getCurrentGameId());
        if (game != null) {
            currentGame = game;
        }
    }

    /**
     * Sends a move of the local user in the current game; x1 may carry a meta-move code.
     */
    public void sendMove(int moveIndex, int x1, int x2, int y1, int y2, int promoted, String text, int boardChecksum, MoveResultListener listener) {
        long userId = ManagerRegistry.getAccountManager().getCurrentUser().getUserId();
        sendMove(new WFMove(getCurrentGameId(), userId, moveIndex, x1, x2, y1, y2, promoted, text, boardChecksum, null), listener);
    }

    private void sendMove(WFMove move, MoveResultListener listener) {
        synchronized (this) {
            pendingMove = move;
            pendingMoveListener = listener;
            resent = false;
            List<WFMove> gameMoves = moves.get(move.getGameId());
            if (gameMoves == null) {
                gameMoves = new ArrayList<WFMove>();
                moves.put(move.getGameId(), gameMoves);
            }
            gameMoves.add(move);
        }
        if (move.getGameId() == getCurrentGameId()) {
            reloadCurrentGame();
        }
        if (listener != null) {
            listener.onMoveSent(move);
        }
        postMove(move, listener);
    }

    private void postMove(final WFMove move, final MoveResultListener listener) {
        synchronized (this) {
            sendingMove = true;
        }
        for (MoveListener gameListener : getGameListeners()) {
            gameListener.onMoveSending(move);
        }
        ManagerRegistry.getInventoryManager().sendMove(getContext(), move, new ApiCallback<WFMove, Void>(getContext(), null) {
            @Override
            public void notifyResult(int requestId, WFMove sent) {
                onMoveTaken(move, sent, listener);
            }

            @Override
            public void onError(int requestId, ApiErrorCode errorCode, String errorMessage) {
                ErrorCode error = toMoveError(errorCode);
                synchronized (MatchmakingManager.this) {
                    sendingMove = false;
                }
                for (MoveListener gameListener : getGameListeners()) {
                    gameListener.onMoveFailed(move, error, errorMessage);
                }
                if (listener != null) {
                    listener.onMoveError(move, error, errorMessage);
                }
            }
        }, ThreadMode.BackgroundThreadCallbackToUI);
    }

    private static ErrorCode toMoveError(ApiErrorCode errorCode) {
        return errorCode == ApiErrorCode.ValidationFailed ? ErrorCode.InvalidMove
                : errorCode == ApiErrorCode.NoConnection ? ErrorCode.NoConnection : ErrorCode.UnknownServerFailure;
    }

    private void onMoveTaken(WFMove move, WFMove sent, MoveResultListener listener) {
        synchronized (this) {
            List<WFMove> gameMoves = moves.get(move.getGameId());
            gameMoves.remove(move);
            gameMoves.add(sent);
            WFGame game = games.get(move.getGameId());
            if (game != null) {
                game.setDisplayState(fetchGame(game.getGameId()).getDisplayState());
            }
            inventories.remove(move.getGameId());
            pendingMove = null;
            pendingMoveListener = null;
            sendingMove = false;
        }
        if (move.getGameId() == getCurrentGameId()) {
            reloadCurrentGame();
        }
        for (MoveListener gameListener : getGameListeners()) {
            gameListener.onMoveSent(sent);
        }
        if (listener != null) {
            listener.onMoveSuccess(sent);
        }
    }

    public synchronized boolean isSendingMove(long gameId) {
        return sendingMove && pendingMove != null && pendingMove.getGameId() == gameId;
    }

    public synchronized WFMove getPendingMove() {
        return pendingMove;
    }

    public void sendPendingMove(long gameId) {
        WFMove move;
        MoveResultListener listener;
        synchronized (this) {
            move = pendingMove;
            listener = pendingMoveListener;
        }
        if (move != null && move.getGameId() == gameId) {
            postMove(move, listener);
        }
    }

    /**
     * True while a move that failed has not been sent again.
     */
    public synchronized boolean isReady() {
        return pendingMove != null && !resent;
    }

    /**
     * Sends the failed move once more, then updates the game's inventory for the callback.
     */
    public void resendMove(final long gameId, final ResultCallback2<List<WFGameInventoryItem>> callback) {
        final WFMove move;
        final MoveResultListener listener;
        synchronized (this) {
            move = pendingMove;
            listener = pendingMoveListener;
            resent = true;
            sendingMove = move != null;
        }
        if (move == null) {
            updateInventory(gameId, callback);
            return;
        }
        ManagerRegistry.getInventoryManager().sendMove(getContext(), move, new ApiCallback<WFMove, Void>(getContext(), null) {
            @Override
            public void notifyResult(int requestId, WFMove sent) {
                onMoveTaken(move, sent, listener);
                updateInventory(gameId, callback);
            }

            @Override
            public void onError(int requestId, ApiErrorCode errorCode, String errorMessage) {
                ErrorCode error = toMoveError(errorCode);
                synchronized (MatchmakingManager.this) {
                    sendingMove = false;
                }
                if (listener != null) {
                    listener.onMoveError(move, error, errorMessage);
                }
                updateInventory(gameId, error == ErrorCode.InvalidMove ? dropAfter(move, callback) : callback);
            }
        }, ThreadMode.BackgroundThreadCallbackToUI);
    }

    /**
     * The server refused the move (it doesn't fit the game): once the callback has shown that, the
     * move and its pending state are dropped and the game is fetched again, so that the board
     * reloads with the server's moves and the next move or resign goes through.
     */
    private ResultCallback2<List<WFGameInventoryItem>> dropAfter(final WFMove move, final ResultCallback2<List<WFGameInventoryItem>> callback) {
        return new ResultCallback2<List<WFGameInventoryItem>>() {
            @Override
            public void onComplete(List<WFGameInventoryItem> items) {
                callback.onComplete(items);
                dropMove(move);
            }

            @Override
            public void onError(ErrorCode errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
                dropMove(move);
            }
        };
    }

    private void dropMove(WFMove move) {
        final long gameId = move.getGameId();
        synchronized (this) {
            moves.get(gameId).remove(move);
            if (pendingMove == move) {
                pendingMove = null;
                pendingMoveListener = null;
            }
        }
        syncGame(gameId, new ResultCallback2<WFGame>() {
            @Override
            public void onComplete(WFGame game) {
                onGameChanged(gameId, true);
            }

            @Override
            public void onError(ErrorCode errorCode, String errorMessage) {
                onGameChanged(gameId, true);
            }
        });
    }

    /**
     * Sends a chat message of the local user in the current game.
     */
    public void sendChatMessage(String message, final ResultCallback2<WFChatMessage> callback) {
        if (message == null || message.trim().length() == 0) {
            callback.onError(ErrorCode.InvalidChatMessage, null);
            return;
        }
        long userId = ManagerRegistry.getAccountManager().getCurrentUser().getUserId();
        ManagerRegistry.getInventoryManager().sendChatMessage(getContext(), getCurrentGameId(), userId, message,
                new ApiCallback<WFChatMessage, WFChatMessage>(getContext(), callback) {
                    @Override
                    public void notifyResult(int requestId, WFChatMessage sent) {
                        synchronized (MatchmakingManager.this) {
                            List<WFChatMessage> gameChat = chatMessages.get(sent.getGameId());
                            if (gameChat == null) {
                                gameChat = new ArrayList<WFChatMessage>();
                                chatMessages.put(sent.getGameId(), gameChat);
                            }
                            gameChat.add(sent);
                        }
                        callback.onComplete(sent);
                    }
                }, ThreadMode.BackgroundThreadCallbackToUI);
    }

    public void resignGame(long gameId) {
        resignGame(gameId, null);
    }

    public void resignGame(long gameId, MoveResultListener listener) {
        sendMetaMove(gameId, WFMove.MetaMoveResign, listener);
    }

    public void declineInvite(long gameId) {
        sendMetaMove(gameId, WFMove.MetaMoveDeclineInvite, null);
    }

    private void sendMetaMove(long gameId, int metaMove, MoveResultListener listener) {
        long userId = ManagerRegistry.getAccountManager().getCurrentUser().getUserId();
        int moveIndex = filterCompletedMoves(getMoves(gameId)).size();
        sendMove(new WFMove(gameId, userId, moveIndex, metaMove, 0, 0, 0, 0, "", 0, null), listener);
    }

    public void acceptInvite(long gameId) {
        GameModel game = currentGame;
        if (game != null && game.getGameId() == gameId) {
            game.setAcceptedInvite();
        }
    }

    /**
     * The current game's inventory is loaded once, and again after each move sent.
     */
    public synchronized boolean needsInventoryUpdate() {
        return hasCurrentGame() && inventories.get(getCurrentGameId()) == null;
    }

    public void updateInventory(final long gameId, final ResultCallback2<List<WFGameInventoryItem>> callback) {
        ManagerRegistry.getInventoryManager().loadGameInventory(getContext(), gameId,
                new ApiCallback<List<WFGameInventoryItem>, List<WFGameInventoryItem>>(getContext(), callback) {
                    @Override
                    public void notifyResult(int requestId, List<WFGameInventoryItem> items) {
                        synchronized (MatchmakingManager.this) {
                            inventories.put(gameId, items);
                        }
                        callback.onComplete(items);
                    }
                }, ThreadMode.BackgroundThreadCallbackToUI);
    }

    /**
     * Handles the intent that the app was started with: for the launch action showGame (a move
     * notification's), the game it names ("GAME_ID") is synced from the server and opened on the
     * game screen.
     */
    public void handleIntent(Intent intent) {
        final long gameId = intent.getLongExtra("GAME_ID", 0);
        if (!LaunchAction.ShowGame.matchesAction(intent.getStringExtra(LaunchAction.getKey()))) {
            return;
        }
        syncGame(gameId, new ResultCallback2<WFGame>() {
            @Override
            public void onComplete(WFGame game) {
                selectGame(gameId, new ResultCallback2<GameModel>() {
                    @Override
                    public void onComplete(GameModel model) {
                        getContext().startActivity(ActivityRegistry.getInstance().createGameIntent(getContext()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }

                    @Override
                    public void onError(ErrorCode errorCode, String message) {
                    }
                });
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
            }
        });
    }

    // Push messages and the background sync.

    /**
     * A push for a game: its message ("alert") is shown as a notification, and the game
     * ("game_id") is synced from the server, so that its new move is held and listeners hear of it.
     */
    public void processPush(Intent intent) {
        String gameId = intent.getStringExtra("game_id");
        if (gameId != null) {
            notifyMove(Long.parseLong(gameId), intent.getStringExtra("alert"));
            refreshGame(Long.parseLong(gameId));
        }
    }

    /**
     * Fetches all games on the calling thread (the sync service's); each game that has come to the
     * user's move with new moves since is shown in a notification, and listeners hear of it.
     */
    public void sync(SyncReason reason) {
        final LongSparseArray<Integer> movesBefore = new LongSparseArray<Integer>();
        for (WFGame game : getGames()) {
            movesBefore.put(game.getGameId(), filterCompletedMoves(getMoves(game.getGameId())).size());
        }
        fetchGames(new RequestCallback<Void>() {
            @Override
            public void onComplete(int requestId, Void result) {
                for (final WFGame game : getGames()) {
                    if (game.isYourTurn() && filterCompletedMoves(getMoves(game.getGameId())).size() > movesBefore.get(game.getGameId(), 0)) {
                        notifyMove(game.getGameId(), game.getDetailString(getContext()));
                        UiThread.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onGameChanged(game.getGameId(), false);
                            }
                        });
                    }
                }
            }

            @Override
            public void onCompleteWithMeta(int requestId, int page, int pagesToShow, boolean loadingConfig, boolean cached, Void result) {
            }

            @Override
            public void onError(int requestId, ApiErrorCode errorCode, String errorMessage) {
            }
        }, ThreadMode.CurrentThread);
    }

    /**
     * Shows a game's new move in a notification (one per game) that opens the game through the
     * launcher, with the ringtone and vibration of the options, unless notifications are turned off.
     */
    protected void notifyMove(long gameId, String message) {
        WFUserPreferences settings = ManagerRegistry.getAccountManager().getSettings();
        if (!settings.areNotificationsEnabled()) {
            return;
        }
        Context context = getContext();
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getString(AppStrings.game_list_section_move_user);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel("moves", title, android.app.NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("moves");
        }
        Intent showGame = new Intent(context, ActivityRegistry.getInstance().getMainActivity())
                .putExtra(LaunchAction.getKey(), LaunchAction.ShowGame.getValue()).putExtra("GAME_ID", gameId);
        builder.setSmallIcon(DrawableIds.notification_icon).setContentTitle(title).setContentText(message).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, (int) gameId, showGame, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        String ringtone = settings.getNotificationRingetoneUri();
        if (!TextUtils.isEmpty(ringtone)) {
            builder.setSound(Uri.parse(ringtone));
        }
        if (settings.isNotificationVibrationEnabled()) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }
        notificationManager.notify((int) gameId, builder.build());
    }

    /**
     * The launcher's badge shows the number of games still being played, where badging is on.
     */
    public void updateBadge() {
        if (isBadgingEnabled()) {
            SamsungBadgeManager.getInstance(getContext()).setBadgeCount(ActivityRegistry.getInstance().getMainActivity(),
                    ManagerRegistry.getAccountManager().getActiveGameCount());
        }
    }

    public boolean isBadgingEnabled() {
        return false;
    }

    public int getBadgingValue() {
        return 0;
    }
}
