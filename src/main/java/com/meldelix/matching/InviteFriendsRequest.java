/*
 * Describes a POST to incentivized_invite/invite_facebook_friends whose only input is a
 * comma-separated id list passed as a URL parameter. There is no body and no auth header, and the
 * reply is JSON.
 */
package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class InviteFriendsRequest extends ApiRequest
{
    final InviteFriendsLoader loader;

    InviteFriendsRequest(InviteFriendsLoader loader)
    {
        super(loader);
        this.loader = loader;
    }

    @Override
    public String httpMethod()
    {
        return "POST";
    }

    @Override
    public String buildUrl()
    {
        Map<String,String> parameters = new HashMap<String,String>();
        StringBuilder value = new StringBuilder();
        // Commas go only between ids, so ids 7, 8 and 9 give 7,8,9, and an empty list gives an
        // empty value.
        for (int i = 0; i < loader.friendIds.size(); i++)
        {
            if (i > 0)
                value.append(',');
            value.append(loader.friendIds.get(i));
        }
        parameters.put("facebook_ids", value.toString());

        return loader.createUrl(AppServices.getAppContext().getConfigValue("ServerUrl","http://localhost"), "incentivized_invite/invite_facebook_friends", parameters);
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
    public DataFormat getResponseFormat()
    {
        return DataFormat.JSON;
    }
}
