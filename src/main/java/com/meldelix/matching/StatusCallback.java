/*
 * Listener for a status flow: one callback for state changes and one each for success, failure and
 * warning, all with a numeric code.
 */
package com.meldelix.matching;

public interface StatusCallback {

	public void onStateChanged(int code);
	public void onSuccess(int code, String message);
	public void onFailure(int code, String message);
	public void onWarning(int code, String message);

}
