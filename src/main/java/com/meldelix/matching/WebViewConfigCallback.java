/*
 * Stores a fetched web view config on the manager, clears the store-pending flag and, when
 * mHideAfter holds a positive number of seconds, schedules a ClearConfigRunnable to drop the
 * config after that delay. It then notifies the wrapped callback, if any. On error the stored
 * config is cleared and the error is passed on.
 */
package com.meldelix.matching;

import android.os.Handler;

import com.meldelix.wfframework.datamodel.WFWebViewConfig;

class WebViewConfigCallback implements ResultCallback2
{
    final ResultCallback2 callback;
    final MatchmakingManager matching;

    WebViewConfigCallback(MatchmakingManager m1, ResultCallback2 callback)
    {
        matching = m1;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object o)
    {
        storeConfig((WFWebViewConfig)o);
    }

    @Override
    public void onError(ErrorCode code, String message)
    {
        // On error the stored config is dropped as well, whereas ConfigCallback leaves it in
        // place.
        matching.webViewConfig = null;
        matching.storeConfigPending = false;
        if (callback != null)
        {
            callback.onError(code, message);
        }
    }

    public void storeConfig(WFWebViewConfig result)
    {
        matching.webViewConfig = result;
        matching.storeConfigPending = false;
        long delayTime;
        // result must be non-null, or this dereference throws NullPointerException.
        if (matching.webViewConfig.mHideAfter == null)
        {
            delayTime = -1L;
        }
        else
        {
            // mHideAfter is read as seconds: "30" schedules clearing 30000 ms later, while text
            // that is not a number throws NumberFormatException.
            delayTime = Long.parseLong(matching.webViewConfig.mHideAfter);
        }
        // Zero or a negative value schedules nothing; new Handler() binds to the calling thread's
        // looper, so this must run on a thread that has one.
        if (delayTime > 0)
        {
            (new Handler()).postDelayed(new ClearConfigRunnable(this), delayTime * 1000L);
        }
        if (callback != null)
        {
            callback.onComplete(null);
        }
    }
}
