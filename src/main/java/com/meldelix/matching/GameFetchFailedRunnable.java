/*
 * Formats the owning GameFetchCallback's jsCallback with false and passes it to
 * ScriptingCore.a().a_2 after a failed fetch.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameFetchFailedRunnable implements Runnable {

	final GameFetchCallback owner;

	GameFetchFailedRunnable(GameFetchCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ScriptingCore.a().a_2(String.format(owner.jsCallback, Boolean.FALSE.toString()));
	}
	
}
