package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class MergePreviewRequest extends ApiRequest
{
    final MergePreviewLoader loader;

    MergePreviewRequest(MergePreviewLoader loader)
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
        Map<String, String> parameters = new HashMap<String, String>();
        if (loader.login != null)
            parameters.put("merge_login", loader.login);
        if (loader.password != null)
            parameters.put("merge_password", loader.password);
        if (loader.token != null)
            parameters.put("merge_token", loader.token);

        return loader.createUrl(AppServices.getAppContext().getConfigValue("ServerUrl","http://localhost"), "users/preview_merge.json", parameters);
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
        return DataFormat.JSONArray;
    }

}
