/*
 * Drives a PresenterView through subscribing to one game. start shows loading and subscribes
 * through the game manager, choosing one of two callbacks. The managed path
 * (GameSubscribeCallback) loads the match on success, and MatchLoadCallback then shows content;
 * the unmanaged path only hides loading. Every callback writes back to the shared currentGameId
 * and currentGame fields, resetting them to -1 and null on any error and after an unmanaged
 * success.
 */
package com.meldelix.matching;

import android.support.v4.util.LongSparseArray;

import com.meldelix.wfframework.datamodel.WFGame;

public class MatchPresenter {

    private LongSparseArray<GameOutcome> gameObservers = new LongSparseArray<GameOutcome>();
    protected PresenterView view;
    protected long currentGameId;
    protected GameOutcome currentGame;
    protected boolean autoSubscribe;
    
    final ResultCallback2<GameModel> matchListener = new MatchLoadCallback(this);
    private final ResultCallback2<WFGame> gameListener = new UnmanagedGameSubscribeCallback(this);
    private final ResultCallback2<WFGame> gameSyncListener = new GameSubscribeCallback(this);
    
    public MatchPresenter(PresenterView view, boolean autoSubscribe) {
        
        this.view = view;
        this.autoSubscribe = autoSubscribe;
        
        // -1 marks that no game is targeted; reset and the callbacks restore this value.
        currentGameId = -1L;
        currentGame = null;
        
    }
    
    private void subscribe() {
        
        view.showLoading();
        
        boolean autoSubscribe = this.autoSubscribe;
        // This local boolean shadows the field of the same name. It is true only when there is an
        // active game and its id equals currentGameId.
        boolean currentGame = ManagerRegistry.getGameManager().hasActiveGame()
                && ManagerRegistry.getGameManager().getCurrentGameId() == currentGameId;
        // A managed subscription goes on to load the match. Otherwise UnmanagedGameSubscribeCallback only hides
        // loading and clears the target.
        boolean managerManaged = autoSubscribe || currentGame;
        
        ManagerRegistry.getGameManager().subscribeToGame(currentGameId, 
                managerManaged ? gameSyncListener : gameListener);
        
    }
    
    /**
     * Subscribes to whatever currentGameId holds at the time of the call.
     */
    public void start() {
        subscribe();
    }
    
    public void reset() {
        
        currentGameId = -1L;
        currentGame = null;
        
    }

}
