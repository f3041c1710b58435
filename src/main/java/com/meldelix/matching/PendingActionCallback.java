package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;

/** Callback for an async action that is already being tracked by a dialog. */
public class PendingActionCallback implements ResultCallback2
{
	final GameCreateFragment fragment;

	/**
	 * Creates the callback.
	 * 
	 * @param fragment The GameCreateFragment this callback is bound to.
	 */
	public PendingActionCallback(GameCreateFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onComplete(Object result)
	{
		// The result is expected to be null. Success and failure end the same way.
		onSuccess((Void) result);
	}

	@Override
	public void onError(ErrorCode errorCode, String message)
	{
		// An error clears the pending state just as success does, so the dialog never outlives the
		// action.
		resetPendingState();
	}

	/**
	 * Resets state and stops the tracking dialog.
	 * 
	 * @param result Ignored. Required for the ResultCallback contract.
	 */
	public void onSuccess(Void result)
	{
		resetPendingState();
	}

	/** Resets state and stops the tracking dialog. */
	private void resetPendingState()
	{
		// The pending dialog is cleared after dismissal, so a repeat call finds nothing to
		// dismiss.
		if (GameCreateFragment.getPendingDialog(fragment) != null)
		{
			fragment.dismissDialog(GameCreateFragment.getPendingDialog(fragment).ordinal());
			GameCreateFragment.setPendingDialog(fragment, null);
		}
		// A pending error shows only when both title and message are set. Both are cleared after,
		// so it appears once.
		if (GameCreateFragment.getPendingMessage(fragment) != null && GameCreateFragment.getPendingTitle(fragment) != null)
		{
			fragment.showError(GameCreateFragment.getPendingTitle(fragment), GameCreateFragment.getPendingMessage(fragment));
			GameCreateFragment.setPendingMessage(fragment, null);
			GameCreateFragment.setPendingTitle(fragment, null);
		}
	}
}
