package com.meldelix.matching;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A BaseTask under the names the ApiRequest owners use: parseResult / parseResults for the
 * answer, createUrl and createParameters for the query.
 */
public abstract class ApiLoader<T> extends BaseTask<T>
{
    /** The query parameter that carries the e-mail address on sign-in and sign-up. */
    final String parameterName = "email";
    /** The signed-in user's id, as the settings store holds it (-1: none). */
    final long currentUserId = AppServices.getAppContext().getLong("CurrentUserId", -1L);

    protected ApiLoader(Context context, RequestCallback<T> callback)
    {
        super(context, callback);
    }

    @Override
    protected abstract ApiRequest createRequest();

    protected T parseResult(JsonMap json)
    {
        return null;
    }

    protected T parseResults(JsonArray json)
    {
        return null;
    }

    protected T parseResult(String html)
    {
        return null;
    }

    @Override
    protected final T parseResponse(JsonMap json)
    {
        return parseResult(json);
    }

    @Override
    protected final T parseResponse(JsonArray json)
    {
        return parseResults(json);
    }

    @Override
    protected final T parseResponse(String html)
    {
        return parseResult(html);
    }

    public String createUrl(String server, String path, Map<String, String> params)
    {
        return buildUrl(server, path, params);
    }

    /** As createUrl, with a "referrer" parameter when referrer is not null. */
    public String createUrlWithReferrer(String server, String path, Map<String, String> params, String referrer)
    {
        Map<String, String> all = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
        putParam(all, "referrer", referrer);
        return buildUrl(server, path, all);
    }

    public Map<String, String> createParameters(String name, String value)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put(name, value);
        return params;
    }

    public void addParameter(Map<String, String> params, String name, String value)
    {
        putParam(params, name, value);
    }
}
