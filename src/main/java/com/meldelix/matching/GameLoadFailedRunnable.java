/*
 * Formats the GameLoadCallback's jsCallback with false and passes it to ScriptingCore.a().a_2 when
 * the first load stage fails.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameLoadFailedRunnable implements Runnable {

	final GameLoadCallback callback;

	GameLoadFailedRunnable(GameLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ScriptingCore.a().a_2(String.format(callback.jsCallback, Boolean.FALSE.toString()));
	}

}
