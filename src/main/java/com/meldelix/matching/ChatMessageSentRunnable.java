/*
 * Success half of ChatMessageCallback: formats the callback's jsCallback with true and passes the
 * result to ScriptingCore.a().a_2.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class ChatMessageSentRunnable implements Runnable {

	final ChatMessageCallback callback;

	ChatMessageSentRunnable(ChatMessageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ScriptingCore.a().a_2(String.format(callback.jsCallback, Boolean.TRUE.toString()));
	}
	
}
