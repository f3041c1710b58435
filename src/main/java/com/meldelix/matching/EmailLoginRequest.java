/*
 * Describes the JSON POST to sessions/create for an email login. It puts the email in the URL
 * under the loader's parameterName and passes email and password to the push manager to build the
 * auth header.
 */
package com.meldelix.matching;

class EmailLoginRequest extends ApiRequest
{
    final EmailLoginLoader loader;

    EmailLoginRequest(EmailLoginLoader loader)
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
        // parameterName is inherited by the loader rather than declared in EmailLoginLoader.
        return loader.createUrl(AppServices.getAppContext().getConfigValue("ServerUrl","http://localhost"), "sessions/create", loader.createParameters(loader.parameterName, loader.email));
    }

    @Override
    public DataFormat getRequestFormat()
    {
        return DataFormat.JSON;
    }

    @Override
    public String getAuthHeader()
    {
        return ManagerRegistry.getPushManager().buildLoginAuthHeader(loader.email, loader.password);
    }

    @Override
    public DataFormat getResponseFormat()
    {
        return DataFormat.JSON;
    }

}
