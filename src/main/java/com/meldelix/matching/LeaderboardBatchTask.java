package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFLeaderboardBatchResult;
import com.meldelix.wfframework.datamodel.WFLeaderboardResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the leaderboards of the given users (GET leaderboard/batch.json, LeaderboardBatchRequest):
 * the answer maps each board's name to its board, as JsonResponseParser.parseLeaderboard reads it.
 * With no boards given, the server answers with every board that holds the users.
 */
public class LeaderboardBatchTask extends BaseTask<WFLeaderboardBatchResult> {
    final List<Long> ids;
    final List<String> boards;

    public LeaderboardBatchTask(android.content.Context context, List<Long> ids, List<String> boards, ResultCallback2<WFLeaderboardBatchResult> callback) {
        super(context, new ApiCallback<WFLeaderboardBatchResult, WFLeaderboardBatchResult>(context, callback) {
            @Override
            public void notifyResult(int requestId, WFLeaderboardBatchResult result) {
                resultCallback.onComplete(result);
            }
        });
        this.ids = ids;
        this.boards = boards;
    }

    @Override
    protected BaseRequest createRequest() {
        return new LeaderboardBatchRequest(this);
    }

    @Override
    protected WFLeaderboardBatchResult parseResponse(JsonMap json) {
        List<WFLeaderboardResult> results = new ArrayList<WFLeaderboardResult>();
        for (Map.Entry<String, JsonElement> board : json.entrySet()) {
            results.add(ManagerRegistry.getPushManager().parseLeaderboard(board.getValue().getAsJsonMap(), board.getKey(), false));
        }
        return new WFLeaderboardBatchResult(results);
    }
}
