/*
 * Describes the JSON POST to sessions/create with no URL parameters. It relies on an auth header
 * that the push manager builds from the login alone.
 */
package com.meldelix.matching;

class SessionCreateRequest extends ApiRequest
{
    final SessionCreateLoader loader;

    SessionCreateRequest(SessionCreateLoader loader)
    {
        super(loader);
        this.loader = loader;
    }

    @Override
    public String buildUrl()
    {
        return loader.createUrl(AppServices.getAppContext().getConfigValue("ServerUrl","http://localhost"), "sessions/create", null);
    }

    @Override
    public DataFormat getResponseFormat()
    {
        return DataFormat.JSON;
    }

    @Override
    public DataFormat getRequestFormat()
    {
        return DataFormat.JSON;
    }

    @Override
    public String getAuthHeader()
    {
        // Only the login goes into the header, because the loader holds no password.
        return ManagerRegistry.getPushManager().buildSessionAuthHeader(loader.login);
    }

    @Override
    public String httpMethod()
    {
        return "POST";
    }
}
