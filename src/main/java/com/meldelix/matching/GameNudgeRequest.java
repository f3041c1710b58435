/*
 * Describes a bodyless POST to games/{gameId}/nudge with no auth header and no parsed response.
 */
package com.meldelix.matching;

class GameNudgeRequest extends ApiRequest
{
    final GameNudgeLoader loader;

    GameNudgeRequest(GameNudgeLoader loader)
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
        // The game id is concatenated into the path, so game 42 yields games/42/nudge under the
        // configured ServerUrl.
        return loader.createUrl(AppServices.getAppContext().getConfigValue("ServerUrl","http://localhost"), "games/" + loader.gameId + "/nudge", null);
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
        return DataFormat.None;
    }

}
