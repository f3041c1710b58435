/*
 * Drops the manager's stored web view config when run, then reports completion with null to the
 * owner's callback, if it has one.
 */
package com.meldelix.matching;

class ClearConfigRunnable
    implements Runnable
{
	final WebViewConfigCallback owner;
	
	ClearConfigRunnable(WebViewConfigCallback callback)
	{
		owner = callback;
	}

    @Override
    public void run()
    {
        owner.matching.webViewConfig = null;
        if (owner.callback != null)
        {
            owner.callback.onComplete(null);
        }
    }
}
