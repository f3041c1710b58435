/*
 * Describes a GET of webviews/index_v2 that adds the loader's referrer through
 * createUrlWithReferrer and sends no body or auth header. It expects an HTML reply whose headers
 * the loader reads for layout settings.
 */
package com.meldelix.matching;

class WebViewConfigRequest extends ApiRequest
{
    final WebViewConfigLoader loader;

    WebViewConfigRequest(WebViewConfigLoader loader)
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
        return loader.createUrlWithReferrer(AppServices.getAppContext().getConfigValue("ServerUrl","http://localhost"), "webviews/index_v2", null, loader.referrer);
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
        return DataFormat.HTML;
    }

}
