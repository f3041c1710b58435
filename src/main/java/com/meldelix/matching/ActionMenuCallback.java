/*
 * Receives clicks on action items and the end of an action mode.
 */
package com.meldelix.matching;

import android.view.MenuItem;

public interface ActionMenuCallback {
	
	  public boolean onActionItemClicked(ax menu, MenuItem item);
	  
	  public void onDestroyActionMode(ax menu);
	}
