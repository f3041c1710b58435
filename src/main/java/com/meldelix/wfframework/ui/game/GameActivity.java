package com.meldelix.wfframework.ui.game;

import android.content.Intent;
import android.os.Bundle;

import com.meldelix.matching.AbstractGameFragment;
import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.GameCreateController;

/**
 * Placeholder host that turns fragment lifecycle events into launches of other screens.
 */
public class GameActivity extends BaseFragmentActivity implements
		GameCreateController {
	/**
	 * Set when a launch starts. It is cleared on resume or by the matching destroyed or started
	 * event, so only one launch is pending at a time.
	 */
	private boolean launching;

	@Override
	public void onCreate(Bundle savedInstanceState) {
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
    public void onFragmentCreated(AbstractGameFragment fragment) {
    	// Finishes as soon as the placeholder fragment exists.
    	finish();
    }
    
    @Override
    public boolean onFragmentBackPressed(AbstractGameFragment fragment) {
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
    public boolean onFragmentDestroyed(AbstractGameFragment fragment) {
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
    public boolean onFragmentSaved(AbstractGameFragment fragment) {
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
    public boolean onFragmentStarted(AbstractGameFragment fragment) {
		boolean handled = false;
    	
    	if (launching) {
    		handled = true;
    		launching = false;
    		startActivity(ActivityRegistry.getInstance().createGameIntent(this));
    	}
    	
    	return handled;
    }    

    @Override
    public void onFragmentPaused(AbstractGameFragment fragment) {
    	// Unlike the other handlers, this one returns nothing and needs no registered activity.
    	if (!launching) {
    		launching = true;
    		startActivity(ActivityRegistry.getInstance().createGameIntent(this));
    	}
    }

    @Override
    public boolean onFragmentResumed(AbstractGameFragment fragment) {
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
