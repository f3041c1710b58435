package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class AccountMergeRequest extends ApiRequest
{
    final AccountMergeLoader loader;

    AccountMergeRequest(AccountMergeLoader loader)
    {
        super(loader);
        this.loader = loader;
    }

    @Override
    public String httpMethod()
    {
        return "PUT";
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
        parameters.put("to_user_id", String.valueOf(loader.currentUserId));

        return loader.createUrl(AppServices.getAppContext().getConfigValue("ServerUrl","http://localhost"), "users/merge.json", parameters);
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
