/*
 * Holds the id of the game to nudge and builds a GameNudgeRequest from it. The request returns
 * nothing, so the callback receives Void.
 */
package com.meldelix.matching;

import android.content.Context;

public class GameNudgeLoader extends ApiLoader<Void>
{
    final long gameId;

    public GameNudgeLoader(Context context, long gameId, RequestCallback<Void> callback)
    {
        super(context, callback);
        this.gameId = gameId;
    }

    @Override
    protected ApiRequest createRequest()
    {
        return new GameNudgeRequest(this);
    }

}
