/*
 * Reports a failed second load stage by formatting the original GameLoadCallback's jsCallback with
 * false for ScriptingCore.a().a_2.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameManagerFailedRunnable implements Runnable {

	final GameManagerCallback owner;

	GameManagerFailedRunnable(GameManagerCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ScriptingCore.a().a_2(String.format(owner.owner.jsCallback, Boolean.FALSE.toString()));
	}
	
}
