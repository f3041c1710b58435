package com.meldelix.matching;

/**
 * A BaseRequest whose formats are named as in ApiRequest; the request of a ServerRequest.
 */
public abstract class HttpRequestSpec extends BaseRequest
{
    protected HttpRequestSpec(ServerRequest<?> owner)
    {
        super(owner);
    }

    public abstract DataFormat getRequestFormat();

    public abstract DataFormat getResponseFormat();

    @Override
    public final DataFormat getBodyType()
    {
        return getRequestFormat();
    }

    @Override
    public final DataFormat getResponseType()
    {
        return getResponseFormat();
    }
}
