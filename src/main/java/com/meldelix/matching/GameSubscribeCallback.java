/*
 * Result callback MatchPresenter uses for a managed subscription. On success it asks the game
 * manager to load the match for the subscribed game, reporting to the presenter's matchListener.
 * On error it shows the message and clears the presenter's target game to -1 and null.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;

class GameSubscribeCallback implements ResultCallback2 {
    
    final MatchPresenter owner;
    
    GameSubscribeCallback(MatchPresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onComplete(Object result) {
        onGameSubscribed((WFGame) result);
    }

    public void onGameSubscribed(WFGame game) {
        ManagerRegistry.getGameManager().loadMatch(game.getGameId(), owner.matchListener);
    }

    @Override
    public void onError(ErrorCode error, String errorMessage) {
        
        owner.view.onError(errorMessage);
        
        owner.currentGameId = -1L;
        owner.currentGame = null;
        
    }
    
}
