/*
 * Describes the PUT to users/merge.json that merges another account into the current user. It
 * sends form-encoded fields built from the owning AccountMergeLoader and expects no response body.
 */
package com.meldelix.matching;

import org.apache.http.client.utils.URLEncodedUtils;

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
        return loader.createUrl(AppServices.getAppContext().getConfigValue("ServerUrl","http://localhost"), "users/merge.json", null);
    }

    @Override
    public DataFormat getRequestFormat()
    {
        return DataFormat.Form;
    }

    /** The merge credentials go in the body, not in the URL. */
    @Override
    public String getAuthHeader()
    {
        Map<String, String> parameters = new HashMap<String, String>();
        if (loader.login != null)
            parameters.put("merge_login", loader.login);
        if (loader.password != null)
            parameters.put("merge_password", loader.password);
        if (loader.token != null)
            parameters.put("merge_token", loader.token);
        // to_user_id is always sent, while each merge_ field is left out when its value is null.
        // For login a, no password, token t and user 5, the string holds merge_login=a,
        // merge_token=t and to_user_id=5, in HashMap order.
        parameters.put("to_user_id", String.valueOf(loader.currentUserId));

        return URLEncodedUtils.format(ParamUtils.toNameValuePairs(parameters), "UTF-8");
    }

    @Override
    public DataFormat getResponseFormat()
    {
        return DataFormat.None;
    }

}
