/*
 * Handles the reply to a create-game request and turns three creation failures into their own
 * codes and messages: the local game limit, the invitee's game limit and an invalid opponent. Any
 * other code goes on to ApiCallback's onError.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFGame;

/**
 * The created game goes to the manager's handleGameCreated in processResult and to the callback
 * in notifyResult. The callback must be non-null.
 */
class CreateGameTaskAlt extends ApiCallback<WFGame, WFGame>
{
    final MatchmakingManager matching;

    CreateGameTaskAlt(MatchmakingManager matching, Context context, ResultCallback2 callback)
    {
        super(context, callback);
        this.matching = matching;
    }

    @Override
    public void notifyResult(int requestId, WFGame result)
    {
        resultCallback.onComplete(result);
    }

    @Override
    public void processResult(int requestId, WFGame result)
    {
        matching.handleGameCreated(result);
    }

    @Override
    public void onError(int requestId, ApiErrorCode apiErrorCode, String errorMessage)
    {
        switch (apiErrorCode)
        {
        // Placing default first has no effect on matching: the named cases below are tried before
        // it.
        default:
            super.onError(requestId, apiErrorCode, errorMessage);
            break;

        case TooManyGames:
            showError(ErrorCode.TooManyGames, R.string.error_message_game_create_game_count_maximum_reached);
            break;

        case ServiceTooManyGames:
            // The service-side limit becomes TooManyGamesInvite, separate from the local
            // TooManyGames code.
            showError(ErrorCode.TooManyGamesInvite, R.string.error_message_game_create_invitee_too_many_games);
            break;

        case InvalidOpponent:
            // An invalid opponent is reported with the create-game invalid-opponent message.
            showError(ErrorCode.InvalidOpponent, R.string.error_message_game_create_invalid_opponent);
            break;
        }
    }
}
