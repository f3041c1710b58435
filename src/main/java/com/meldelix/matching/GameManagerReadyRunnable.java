/*
 * Reports a completed second load stage by formatting the original GameLoadCallback's jsCallback
 * with true for ScriptingCore.a().a_2.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameManagerReadyRunnable implements Runnable {

	final GameManagerCallback owner;

	GameManagerReadyRunnable(GameManagerCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ScriptingCore.a().a_2(String.format(owner.owner.jsCallback, Boolean.TRUE.toString()));
	}
	
}
