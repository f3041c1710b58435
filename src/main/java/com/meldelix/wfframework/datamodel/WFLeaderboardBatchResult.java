package com.meldelix.wfframework.datamodel;

import java.util.List;

/**
 * The boards one leaderboard batch request brought, one WFLeaderboardResult each.
 */
public class WFLeaderboardBatchResult
{
    private final List<WFLeaderboardResult> mLeaderboardResults;

    public WFLeaderboardBatchResult(List<WFLeaderboardResult> leaderboardResults)
    {
        mLeaderboardResults = leaderboardResults;
    }

    public List<WFLeaderboardResult> getLeaderboardResults()
    {
        return mLeaderboardResults;
    }
}
