/*
 * Describes the JSON POST to users that carries a signup. It sends the email as a URL parameter
 * named by the loader's parameterName and builds the auth header from email, username, password
 * and token through the push manager.
 */
package com.meldelix.matching;

class MergeLoginRequest extends ApiRequest
{
    final MergeLoginLoader loader;

    MergeLoginRequest(MergeLoginLoader loader)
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
        return loader.createUrl(AppServices.getAppContext().getConfigValue("ServerUrl","http://localhost"), "users", loader.createParameters(loader.parameterName, loader.email));
    }

    @Override
    public DataFormat getRequestFormat()
    {
        return DataFormat.JSON;
    }

    @Override
    public String getAuthHeader()
    {
        return ManagerRegistry.getPushManager().buildSignupAuthHeader(loader.email, loader.username, loader.password, loader.token);

    }

    @Override
    public DataFormat getResponseFormat()
    {
        return DataFormat.JSON;
    }

}
