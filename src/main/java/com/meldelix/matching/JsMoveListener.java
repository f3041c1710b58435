/*
 * Relays the result of a move to script code. Success and error each queue a runnable through the
 * fragment's runOnGLThread, and that runnable formats jsCallback with true or false.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;
import com.meldelix.wfframework.datamodel.WFMove;

public class JsMoveListener implements MoveResultListener {

	final MWFGameFragment fragment;

	final String jsCallback;

	public JsMoveListener(MWFGameFragment fragment, String jsCallback) {
		this.fragment = fragment;
		this.jsCallback = jsCallback;
	}
	
	/**
	 * Sending alone is not reported; only the final outcome reaches script code.
	 */
	@Override
	public void onMoveSent(WFMove move) {
		
	}

	@Override
	public void onMoveSuccess(WFMove move) {
		fragment.runOnGLThread(new JsMoveSucceededRunnable(this));
	}

	@Override
	public void onMoveError(WFMove move, ErrorCode error, String message) {
		fragment.runOnGLThread(new JsMoveFailedRunnable(this));
	}

}
