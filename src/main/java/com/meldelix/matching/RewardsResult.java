/*
 * Holds the ids rewarded for and the reward amount from a rewards call.
 */
package com.meldelix.matching;

import java.util.ArrayList;
import java.util.List;

public class RewardsResult
{
    protected final List<Long> rewardedIds;
    protected final long reward;

    public RewardsResult(List<Long> rewardedIds, long reward)
    {
        // The ids are copied into a fresh list, and a null argument becomes an empty list, so
        // getRewardedIds never returns null.
        this.rewardedIds = new ArrayList<Long>();
        if (rewardedIds != null)
            this.rewardedIds.addAll(rewardedIds);
        this.reward = reward;
    }

    public List<Long> getRewardedIds()
    {
        return rewardedIds;
    }

    public long getReward()
    {
        return reward;
    }
}
