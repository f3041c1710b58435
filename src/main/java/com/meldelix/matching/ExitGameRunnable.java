/*
 * Tears down the game in three steps: ends the shared Cocos2dx director, calls the fragment's
 * onGameCreated, then queues FinishActivityRunnable through UiThread.runOnUiThread.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ExitGameRunnable implements Runnable {

	final MWFGameFragment fragment;

	public ExitGameRunnable(MWFGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Cocos2dxHelper.endSharedDirector();
		fragment.onGameCreated();
		UiThread.runOnUiThread(new FinishActivityRunnable(this));
	}
	
}
