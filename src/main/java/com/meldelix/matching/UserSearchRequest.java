/*
 * Describes a GET of users that sends id and/or name as query parameters and expects JSON.
 */
package com.meldelix.matching;

import java.util.HashMap;

class UserSearchRequest extends ApiRequest
{
    final UserSearchLoader loader;

    UserSearchRequest(UserSearchLoader loader)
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
        HashMap<String, String> parameters = new HashMap<String, String>();
        // Only ids above zero are sent, so ids 0 and -1 leave id out.
        if (loader.userId > 0)
            loader.addParameter(parameters, "id", String.valueOf(loader.userId));
        // A null name is left out, so if neither parameter is set the request goes to users with
        // no search terms.
        if (loader.userName != null)
            loader.addParameter(parameters, "name", loader.userName);
        return loader.createUrl(AppServices.getAppContext().getConfigValue("ServerUrl","http://localhost"), "users", parameters);
    }

    @Override
    public DataFormat getRequestFormat()
    {
        return null;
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
