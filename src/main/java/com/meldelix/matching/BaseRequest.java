package com.meldelix.matching;

/**
 * What one game-server call sends and expects; its owner (a BaseTask) runs it.
 */
public abstract class BaseRequest
{
    protected BaseRequest(BaseTask<?> owner)
    {
    }

    public abstract String getMethod();

    /** The whole URL: server, path and query, where the parameters go that aren't in the body. */
    public abstract String getUrl();

    /** JSON or Form sends getBody(); None or null sends no body. */
    public abstract DataFormat getBodyType();

    public abstract String getBody();

    public abstract DataFormat getResponseType();
}
