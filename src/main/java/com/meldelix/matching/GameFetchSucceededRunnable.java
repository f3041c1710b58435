/*
 * Formats the owning GameFetchCallback's jsCallback with true and passes it to
 * ScriptingCore.a().a_2 after a successful fetch.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameFetchSucceededRunnable implements Runnable {

	final GameFetchCallback owner;

	GameFetchSucceededRunnable(GameFetchCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ScriptingCore.a().a_2(String.format(owner.jsCallback, Boolean.TRUE.toString()));
	}
	
}
