/*
 * Formats the JsTurnListener's jsCallback with true and passes it to ScriptingCore.a().a_2 after a
 * successful move.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class JsTurnSucceededRunnable implements Runnable {

	final JsTurnListener owner;

	JsTurnSucceededRunnable(JsTurnListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ScriptingCore.a().a_2(String.format(owner.jsCallback, Boolean.TRUE.toString()));
	}
	
}
