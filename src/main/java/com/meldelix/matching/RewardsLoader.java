/*
 * Fetches invite rewards and builds a RewardsResult from the fb_ids_rewarded_for array and the
 * reward total in the JSON reply.
 */
package com.meldelix.matching;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RewardsLoader extends ApiLoader<RewardsResult>
{
    public RewardsLoader(Context context, RequestCallback<RewardsResult> resultCallback)
    {
        super(context, resultCallback);
    }

    @Override
    protected ApiRequest createRequest()
    {
        return new RewardsRequest(this);
    }

    @Override
    protected RewardsResult parseResult(JsonMap jRoot)
    {
        JsonArray jfbIdsThatRewardedForIds = jRoot.getAsJsonArray("fb_ids_rewarded_for");
        List<Long> fbIdsThatRewardedForIds = new ArrayList<Long>(jfbIdsThatRewardedForIds.size());

        // The loop walks the array from its end, so the list holds ids in reverse order: [10, 20,
        // 30] becomes [30, 20, 10].
        for (int i = jfbIdsThatRewardedForIds.size() - 1; i >= 0; i--)
        {
            fbIdsThatRewardedForIds.add(Long.valueOf(jfbIdsThatRewardedForIds.get(i).getAsLong()));
        }

        long rewards = jRoot.get("reward").getAsLong();

        return new RewardsResult(fbIdsThatRewardedForIds, rewards);
    }
}
