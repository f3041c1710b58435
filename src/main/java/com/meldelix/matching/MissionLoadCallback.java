/*
 * Request callback whose fields are set from outside before use. On success it first reports the
 * mission event with the stored flag to the manager, then forwards to the optional result
 * callback. Errors pass only the message on, and onCompleteWithMeta does nothing.
 */
package com.meldelix.matching;

import android.content.Context;

/**
 * Internal callback used for handling mission actions.
 */
class MissionLoadCallback extends RequestCallback<Void> {

	MissionManager manager;

	ResultCallback2 callback;

	Context context;

	MissionLevel mission;

	boolean flag;

	@Override public void onCompleteWithMeta (final int itemId, final int index, final int total, final boolean stale, final boolean refresh, final Void result) {
		// noop
	}

	@Override public void onError (final int itemId, final ApiErrorCode errorCode, final String msg) {
		if (callback != null) {
			callback.onError(null, msg);
		}
	}

	@Override public void onComplete (final int itemId, final Void result) {
		manager.onMissionEvent(context, mission, flag);
		if (callback != null) {
			callback.onComplete(result);
		}
	}
}
