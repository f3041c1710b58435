package com.meldelix.matching;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.LongSparseArray;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.datamodel.WFUserData;

import java.util.ArrayList;
import java.util.List;

/**
 * The game manager: the games and moves the app holds, and the game that is open.
 */
public class MatchmakingManager {

    private final LongSparseArray<WFGame> games = new LongSparseArray<WFGame>();
    private final LongSparseArray<List<WFMove>> moves = new LongSparseArray<List<WFMove>>();
    private GameModel currentGame;

    protected Context getContext() {
        return AdConfig.getContext();
    }

    public GameModel getCurrentGame() {
        return currentGame;
    }

    protected GameModel fetchGame(long gameId) {
        return null;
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

    public synchronized WFGame getGame(long gameId) {
        return games.get(gameId);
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

    /**
     * Handles an intent that the app was started with for a game; the push step adds the game
     * sync that such an intent asks for.
     */
    public void handleIntent(Intent intent) {
    }

    public boolean isBadgingEnabled() {
        return false;
    }

    public int getBadgingValue() {
        return 0;
    }
}
