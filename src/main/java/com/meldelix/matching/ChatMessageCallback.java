/*
 * Relays the result of sending a chat message to script code by queuing a runnable through the
 * fragment's runOnGLThread. The sent message itself and the error details are not used.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;
import com.meldelix.wfframework.datamodel.WFChatMessage;

public class ChatMessageCallback implements ResultCallback2<WFChatMessage> {

	final MWFGameFragment fragment;
	/**
	 * Format string that the runnables fill with a single argument, the text true or false.
	 */
	final String jsCallback;

	public ChatMessageCallback(MWFGameFragment fragment, String success) {
		this.fragment = fragment;
		this.jsCallback = success;
	}

	@Override
	public void onComplete(WFChatMessage result) {
		onMessageSent(result);
	}

	@Override
	public void onError(ErrorCode error, String message) {
		fragment.runOnGLThread(new ChatMessageFailedRunnable(this));
	}

	public void onMessageSent(WFChatMessage message) {
		fragment.runOnGLThread(new ChatMessageSentRunnable(this));
	}
}
