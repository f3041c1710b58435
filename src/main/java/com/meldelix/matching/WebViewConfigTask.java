/*
 * Passes a fetched web view config, or an error message, straight to the optional callback; this
 * replaces the base error handling, and processResult does nothing.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFWebViewConfig;

/**
 * processResult does nothing, so the fetched config reaches only the callback.
 */
class WebViewConfigTask extends ApiCallback<WFWebViewConfig, WFWebViewConfig>
{
    final MatchmakingManager matching;

    WebViewConfigTask(MatchmakingManager matching, Context context, ResultCallback2 callback)
    {
        super(context, callback);
        this.matching = matching;
    }

    @Override
    public void processResult(int requestId, WFWebViewConfig result)
    {
    }

    @Override
    public void onError(int requestId, ApiErrorCode apiErrorCode, String errorMessage)
    {
        if (resultCallback != null)
        {
            // The API error code is not mapped, so the callback receives null as its ErrorCode
            // along with the raw message.
            resultCallback.onError(null, errorMessage);
        }
    }

    @Override
    public void notifyResult(int requestId, WFWebViewConfig result)
    {
        if (resultCallback != null)
        {
            // The fetched config itself is handed on, and a wrapping callback such as
            // ConfigCallback can store it.
            resultCallback.onComplete(result);
        }
    }
}
