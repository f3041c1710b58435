/*
 * Result callback for loading a match. Success hides the loading state and shows content. An error
 * shows the message and clears the presenter's target game to -1 and null.
 */
package com.meldelix.matching;

class MatchLoadCallback implements ResultCallback2 {
    
    final MatchPresenter owner;
    
    MatchLoadCallback(MatchPresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onComplete(Object result) {
        onMatchLoaded((GameModel) result);
    }

    @Override
    public void onError(ErrorCode error, String errorMessage) {
        
        owner.view.onError(errorMessage);
        
        owner.currentGameId = -1L;
        owner.currentGame = null;
        
    }

    public void onMatchLoaded(GameModel match) {
        
        // The loaded match is not stored; only the view state changes.
        owner.view.hideLoading();
        owner.view.showContent();
        
    }
    
}
