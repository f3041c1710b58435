/*
 * When run, passes an InvalidOpponent error with the opponent-invalid-self message to a required
 * callback, reading the text through the manager's context.
 */
package com.meldelix.matching;

class OpponentSelfErrorRunnableAlt implements Runnable
{
    final ResultCallback2 callback;
    final MatchmakingManager matching;

    OpponentSelfErrorRunnableAlt(MatchmakingManager m1, ResultCallback2 callback)
    {
        matching = m1;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.onError(ErrorCode.InvalidOpponent, matching.getContext().getString(R.string.error_message_game_create_opponent_invalid_self));
    }
}
