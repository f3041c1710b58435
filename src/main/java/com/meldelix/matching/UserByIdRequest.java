/*
 * Describes a GET of users/{userId}/edit with no body and no auth header, expecting JSON.
 */
package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class UserByIdRequest extends ApiRequest
{
    final UserByIdLoader loader;

    UserByIdRequest(UserByIdLoader loader)
    {
        super(loader);
        this.loader = loader;
    }

    @Override
    public String httpMethod()
    {
        return "GET";
    }

    @Override
    public String buildUrl()
    {
        Map<String,String> parameters = new HashMap<String,String>();
        // The loader's game type is always sent. User 12 with game type g yields users/12/edit
        // under ServerUrl with the parameter game_type=g.
        parameters.put("game_type", loader.getGameType());
        return loader.createUrl(AppServices.getAppContext().getConfigValue("ServerUrl","http://localhost"), "users/" + loader.userId + "/edit", parameters);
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
