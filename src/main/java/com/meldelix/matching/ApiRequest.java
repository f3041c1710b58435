/*
 * Each final BaseRequest override forwards to one abstract method, so a subclass supplies only
 * those. Because the overrides are final, a subclass cannot replace the BaseRequest methods
 * themselves.
 */
package com.meldelix.matching;

/**
 * A BaseRequest under the names the ApiLoader requests use; getAuthHeader() is the body.
 */
public abstract class ApiRequest extends BaseRequest
{
    /**
     * The owning loader is passed on to BaseRequest.
     */
    protected ApiRequest(ApiLoader<?> owner)
    {
        super(owner);
    }

    public abstract String httpMethod();

    public abstract String buildUrl();

    public abstract DataFormat getRequestFormat();

    public abstract String getAuthHeader();

    public abstract DataFormat getResponseFormat();

    @Override
    public final String getMethod()
    {
        return httpMethod();
    }

    @Override
    public final String getUrl()
    {
        return buildUrl();
    }

    @Override
    public final DataFormat getBodyType()
    {
        return getRequestFormat();
    }

    @Override
    public final String getBody()
    {
        return getAuthHeader();
    }

    @Override
    public final DataFormat getResponseType()
    {
        return getResponseFormat();
    }
}
