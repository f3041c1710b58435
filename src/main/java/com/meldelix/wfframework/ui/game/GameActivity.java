package com.meldelix.wfframework.ui.game;

import android.content.Intent;
import android.os.Bundle;

import com.meldelix.matching.AbstractGameFragment;
import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.GameCreateController;

/**
 * Host of the game screen: it turns the game fragment's requests into launches of other screens
 * and leaves the game.
 */
public class GameActivity extends BaseFragmentActivity implements
		GameCreateController {
	/**
	 * Set when a launch starts. It is cleared on resume or by runAction or onNotify, so only one launch is pending at a time.
	 */
	private boolean launching;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		ensureRootFragment();
	}

    @Override
	protected void onResume() {
	    super.onResume();
	    launching = false;
	}

	@Override
	protected AbstractGameFragment createRootFragment() {
		return FragmentFactory.getInstance().createPlaceholderFragment();
	}

    @Override
    public void returnToGameList(AbstractGameFragment fragment) {
    	onExitGame();
    }

    @Override
    public void exitToGameList(AbstractGameFragment fragment) {
    	showGameList(fragment);
    	onExitGame();
    }

    /**
     * How the game is left; a subclass may end it its own way.
     */
    protected void onExitGame() {
    	exitGame();
    }

    public void exitGame() {
    	finish();
    }

    /**
     * Opens the game list on leaving the game; the base opens nothing.
     *
     * @return true if the list was opened.
     */
    public boolean showGameList(AbstractGameFragment fragment) {
    	return false;
    }
    
    @Override
    public boolean markChatRead(AbstractGameFragment fragment) {
    	boolean handled = false;
    	
    	// Returns false when a launch is pending or no chat activity is registered.
    	if (!launching) {
    		if (ActivityRegistry.getInstance().getChatActivity() != null) {
    			handled = true;
    			launching = true;
    			startActivity(new Intent(this, ActivityRegistry.getInstance().getChatActivity()));
        	}
    	}

    	return handled;
    }
    
    @Override
    public boolean runAction(AbstractGameFragment fragment) {
		boolean handled = false;
    	
    	// Acts only after a launch has set the flag. The flag is cleared before the game screen is
    	// started.
    	if (launching) {
    		handled = true;
    		launching = false;
    		startActivity(ActivityRegistry.getInstance().createGameIntent(this));
    	}
    	
    	return handled;
    }
    
    @Override
    public boolean hasPendingAction(AbstractGameFragment fragment) {
    	boolean handled = false;

    	if (!launching) {
    		if (ActivityRegistry.getInstance().getStoreActivity() != null) {
    			handled = true;
    			launching = true;
    			startActivity(new Intent(this, ActivityRegistry.getInstance().getStoreActivity()));
        	}
    	}

    	return handled;
    }
    
    @Override
    public boolean onNotify(AbstractGameFragment fragment) {
		boolean handled = false;
    	
    	if (launching) {
    		handled = true;
    		launching = false;
    		startActivity(ActivityRegistry.getInstance().createGameIntent(this));
    	}
    	
    	return handled;
    }    

    @Override
    public void reloadGame(AbstractGameFragment fragment) {
    	// Unlike the other handlers, this one returns nothing and needs no registered activity.
    	if (!launching) {
    		launching = true;
    		startActivity(ActivityRegistry.getInstance().createGameIntent(this));
    	}
    }

    @Override
    public boolean isAccepted(AbstractGameFragment fragment) {
    	boolean handled = false;
    	
    	if (!launching) {
    		if (ActivityRegistry.getInstance().getGameCreateActivity() != null) {
    			handled = true;
    			launching = true;
    			startActivity(new Intent(this, ActivityRegistry.getInstance().getGameCreateActivity()));
    		}
    	}
    	
    	return handled;
    }
}
