/*
 * Handles the response to starting an account merge. On error it closes the progress dialog and
 * shows an error dialog. On completion it swaps that dialog for a Merging progress dialog and
 * queries the merge status. AccountMergeResultCallback handles that answer and closes the Merging
 * dialog.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListMergeStartCallback implements ResultCallback2<Boolean>
{
	final GameListFragment fragment;

	public GameListMergeStartCallback(GameListFragment f) {
		fragment = f;
	}

	@Override
	public void onComplete(Boolean result)
	{
		handleMergeResponse(result);
	}

	@Override
	public void onError(ErrorCode errorCode, String errorMessage)
	{
		fragment.dismissDialog(DialogId.GameListFragment_Progress.ordinal());
		GameListFragment.showErrorDialog(fragment, fragment.getLocalizedString(AppStrings.error_message_facebook_logout_on_merge_error_title), errorMessage);
	}


	/**
	 * The Boolean result is never inspected, so any completion moves on to the status query, even
	 * false.
	 */
	public void handleMergeResponse(Boolean result)
	{
		fragment.dismissDialog(DialogId.GameListFragment_Progress.ordinal());

		// Display a Progress Dialog
		fragment.showDialog(WFNewAlertDialogFragment.createProgressDialog(fragment.getContext(), DialogId.GameListFragment_Merging.ordinal(), fragment.getLocalizedString(AppStrings.user_merge_merging)));

		// Request a query on the state of our merge.
		ManagerRegistry.getAccountManager().queryMergeStatus(new AccountMergeResultCallback(this));
	}



}
