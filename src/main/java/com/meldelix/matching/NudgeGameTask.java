/*
 * After a nudge request succeeds, records the current time under a "nudged" key in the game's JSON
 * data and saves the data through the manager. notifyResult then tells the optional callback.
 * Missing or empty data starts a new JSON object, and existing keys are kept.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.core.util.Log;
import com.meldelix.wfframework.datamodel.WFGame;

import org.json.JSONException;
import org.json.JSONObject;

class NudgeGameTask extends ApiCallback<Void, Void>
{
    final WFGame          game;
    final MatchmakingManager matching;

    NudgeGameTask(MatchmakingManager m1, Context context, ResultCallback2 callback, WFGame game)
    {
        super(context, callback);
        matching = m1;
        this.game = game;
    }

    @Override
    public void processResult(int requestId, Void result)
    {
        try
        {
            String nudgeData = game.getGameData();
            JSONObject nudgeJson;
            if (nudgeData == null || nudgeData.length() <= 0)
            {
                nudgeJson = new JSONObject();
            }
            else
            {
                nudgeJson = new JSONObject(nudgeData);
            }
            // The time is stored as a string of epoch milliseconds and replaces any earlier nudged
            // value.
            nudgeJson.put("nudged", String.valueOf(System.currentTimeMillis()));
            matching.updateGameData(game.getGameId(), nudgeJson.toString());
        }
        catch (JSONException ex)
        {
            // Game data that cannot be parsed is only logged, and the stored data is left as it
            // was.
            Log.w(MatchmakingManager.TAG, "Unable to update game data with nudge information: ", ex);
        }
    }

    @Override
    public void notifyResult(int requestId, Void result)
    {
        if (resultCallback != null)
        {
            // For a Void task the result passed on is always null.
            resultCallback.onComplete(result);
        }
    }
}
