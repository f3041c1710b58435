/*
 * Failure half of ChatMessageCallback: formats the callback's jsCallback with false and passes the
 * result to ScriptingCore.a().a_2.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class ChatMessageFailedRunnable implements Runnable {

	final ChatMessageCallback callback;

	ChatMessageFailedRunnable(ChatMessageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ScriptingCore.a().a_2(String.format(callback.jsCallback, Boolean.FALSE.toString()));
	}
	
}
