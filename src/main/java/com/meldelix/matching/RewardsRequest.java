/*
 * Describes a bodyless POST to incentivized_invite/rewards_for_inviting_user with no auth header,
 * expecting a JSON reply.
 */
package com.meldelix.matching;

import java.util.HashMap;

class RewardsRequest extends ApiRequest
{
    final RewardsLoader loader;

    RewardsRequest(RewardsLoader loader)
    {
        super(loader);
        this.loader = loader;
    }

    @Override
    public String buildUrl()
    {
        // An empty parameter map is passed to createUrl rather than null.
        HashMap<String, String> parameters = new HashMap<String, String>();
        return loader.createUrl(AppServices.getAppContext().getConfigValue("ServerUrl","http://localhost"), "incentivized_invite/rewards_for_inviting_user", parameters);
    }

    @Override
    public DataFormat getResponseFormat()
    {
        return DataFormat.JSON;
    }

    @Override
    public DataFormat getRequestFormat()
    {
        return DataFormat.None;
    }

    @Override
    public String getAuthHeader()
    {
        return null;
    }

    @Override
    public String httpMethod()
    {
        return "POST";
    }

}
