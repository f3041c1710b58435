/*
 * Formats the JsTurnListener's jsCallback with false and passes it to ScriptingCore.a().a_2 after
 * a move error.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class JsTurnFailedRunnable implements Runnable {

	final JsTurnListener owner;

	JsTurnFailedRunnable(JsTurnListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ScriptingCore.a().a_2(String.format(owner.jsCallback, Boolean.FALSE.toString()));
	}
	
}
