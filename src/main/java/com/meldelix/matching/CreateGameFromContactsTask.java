/*
 * Takes the user list returned by a contact lookup and starts game creation against the first user
 * through the inventory manager. The game data and creation type come from the manager, and the
 * create result goes to a separate request callback, not to the one given to ApiCallback.
 * processResult is empty, so all work happens in notifyResult. An unknown-user error gets its own
 * message; every other error goes to the base handling.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFUser;

import java.util.List;

class CreateGameFromContactsTask extends ApiCallback<List<WFUser>, WFGame>
{	
	final MatchmakingManager matching;
	final RequestCallback resultCallback;

    CreateGameFromContactsTask(MatchmakingManager m1, Context context, ResultCallback2 callback, RequestCallback resultCallback)
    {
        super(context, callback);
        this.matching = m1;
        this.resultCallback = resultCallback;
    }

    @Override
    public void notifyResult(int requestId, List<WFUser> result)
    {
        // Only the first user is used; an empty list throws IndexOutOfBoundsException here.
        WFUser user = result.get(0);
        ManagerRegistry.getInventoryManager().createGame(
        		matching.getContext(),
        		user.getUserId(),
        		matching.getGameDataFor(user.getUserId()),
        		matching.getCreationType(WFGame.WFGameCreationType.ContactList),
        		resultCallback, ThreadMode.BackgroundThreadCallbackToUI);
    }

    /**
     * Nothing happens here. All the work is in notifyResult.
     */
    @Override
    public void processResult(int requestId, List<WFUser> result)
    {
    }

    @Override
    public void onError(int requestId, ApiErrorCode apiErrorCode, String errorMessage)
    {
        switch (apiErrorCode)
        {
        default:
            // Any code other than UserNotFound falls through to ApiCallback's own error handling.
            super.onError(requestId, apiErrorCode, errorMessage);
            break;

        case UserNotFound:
            // UserNotFound shows the email-search not-found message instead of the generic error.
            showError(ErrorCode.UserNotFound, R.string.error_message_user_search_email_not_found);
            break;
        }
    }
}
