/*
 * Callback MatchPresenter uses when the subscription is not managed. Success only hides loading,
 * without loading a match or showing content. Both success and error clear the presenter's target
 * game back to -1 and null.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;

class UnmanagedGameSubscribeCallback implements ResultCallback2 {

    final MatchPresenter owner;
    
    UnmanagedGameSubscribeCallback(MatchPresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onComplete(Object result) {
        onGameLoaded((WFGame) result);
    }

    public void onGameLoaded(WFGame game) {
        
        owner.view.hideLoading();
        
        owner.currentGameId = -1L;
        owner.currentGame = null;
        
    }

    @Override
    public void onError(ErrorCode error, String errorMessage) {
        
        owner.view.onError(errorMessage);
        
        owner.currentGameId = -1L;
        owner.currentGame = null;
        
    }
    
}
