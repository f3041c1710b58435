package com.meldelix.matching;

import android.content.Context;

/**
 * A BaseTask whose request is an HttpRequestSpec and whose errors may come as a server code.
 */
public abstract class ServerRequest<T> extends BaseTask<T>
{
    protected ServerRequest(Context context, RequestCallback<T> callback)
    {
        super(context, callback);
    }

    @Override
    protected abstract HttpRequestSpec createRequest();

    /** An error the server reports in its answer, with an HTTP-like code. */
    protected void reportError(int code, String message)
    {
        reportError(mapErrorCode(code), message);
    }

    /**
     * The broadcast that a request sends when the server no longer accepts the user's session
     * (BaseFragmentActivity listens for it).
     */
    public static String getDeauthAction(Context context)
    {
        return context.getPackageName() + ".DEAUTHORIZED";
    }
}
