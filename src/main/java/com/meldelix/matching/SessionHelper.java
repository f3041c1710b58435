package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.datamodel.WFUserData;

/**
 * Helper for checking for and reloading the current user.
 */
public class SessionHelper
{
    private Context appContext;
    
    private static final String className = SessionHelper.class.getSimpleName();
    
    protected SessionHelper()
    {
        // Do nothing.
    }
    
    /**
     * Initializes the session helper for use.
     * @param context to use for the initialization process
     */
    public void init(Context context)
    {
	    // Keeps the application context rather than the one passed in, so an Activity passed here
	    // is not retained. Until init runs, getAppContext returns null.
	    this.appContext = context.getApplicationContext();
    }

    /**
     * Captures and returns the app context.
     * @return app context
     */
    protected Context getAppContext()
    {
    	return this.appContext;
    }
    
    /**
     * Determines if there is a current user
     * @return boolean value, true if there is a current user (by user id), false otherwise
     */
    protected boolean hasCurrentUser()
    {
        boolean currentUser = false;

        // -1 is the default meaning no stored user. Any negative id counts as none, while 0 is
        // treated as a real id.
        long userId = AppServices.getAppContext().getLong("CurrentUserId", -1L);
        
        if (userId >= 0L)
        {
            WFUser user = null;

            // Any exception from the lookup is swallowed and treated as no current user.
            try
            {
                user = ManagerRegistry.getAccountManager().getUser(userId);
            }
            catch(Exception e)
            {
                // A failed lookup counts as no current user.
            }

            if (null != user)
            {
                currentUser = true;
            }
        }
        
        return currentUser;
    }

    /**
     * Captures the current user being used by the client.
     * @param callback for when the user is attempted to be "reloaded".
     * @param threadMode to run this request on
     */
    protected void loadCurrentUser(ResultCallback2<WFUserData> callback, ThreadMode threadMode)
    {
        // The error is handed to UiThread to run on the UI thread instead of being reported
        // directly on the calling thread.
        if (!hasCurrentUser())
        {
            // Error out if there isn't a current user.
            UiThread.runOnUiThread(new ErrorNotifyRunnable(this, callback));
        }
        else
        {
            UserDataLoadCallback loadCallback = new UserDataLoadCallback(this,  getAppContext(), callback);
    
            // Reloads the user data
            ManagerRegistry.getInventoryManager().fetchUserData(
                getAppContext(), loadCallback, threadMode);
        }
    }
}
