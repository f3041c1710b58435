/*
 * Receives a fetched web view config, stores it on the manager and clears the manager's pending
 * flag, then passes completion or error on to an optional wrapped callback.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFWebViewConfig;

class ConfigCallback implements ResultCallback2
{
    final ResultCallback2 callback;
    final MatchmakingManager matching;

    ConfigCallback(MatchmakingManager m1, ResultCallback2 callback)
    {
        this.matching = m1;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object o)
    {
        // The cast throws ClassCastException if the result is not a WFWebViewConfig; a null result
        // passes the cast and is stored as null.
        storeConfig((WFWebViewConfig)o);
    }

    @Override
    public void onError(ErrorCode code, String message)
    {
        // The pending flag is cleared on error as well as on success, while any previously stored
        // config is left unchanged.
        matching.configPending = false;
        if (callback != null)
        {
            callback.onError(code, message);    
        }
    }

    public void storeConfig(WFWebViewConfig result)
    {
        matching.webViewConfig = result;
        matching.configPending = false;
        if (callback != null)
        {
            // The callback gets null here; the config itself is kept only on the manager.
            callback.onComplete(null);
        }
    }
}
