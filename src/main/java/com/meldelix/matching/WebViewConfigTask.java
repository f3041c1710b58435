package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFWebViewConfig;

/**
 * notifyComplete does nothing, so the fetched config reaches only the callback.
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
    public void notifyComplete(int requestId, WFWebViewConfig result)
    {
    }

    @Override
    public void onError(int requestId, ApiErrorCode apiErrorCode, String errorMessage)
    {
        if (callback != null)
        {
            // The error code is always null here, so callbacks must accept a null ErrorCode and
            // rely on the message.
            callback.onError(null, errorMessage);
        }
    }

    @Override
    public void onComplete(int requestId, WFWebViewConfig result)
    {
        if (callback != null)
        {
            callback.onComplete(result);
        }
    }
}
