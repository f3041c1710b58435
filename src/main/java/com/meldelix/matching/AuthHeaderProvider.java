package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;

import java.net.HttpURLConnection;

/**
 * Adds the authorization, access token and user agent headers to HTTP requests.
 */
public class AuthHeaderProvider
    implements ConnectionConfigurator
{
    private String userAgent = null;
    
    /**
     * Custom implementation, configuring the HTTP connection with the current user's
     * authentication, the access token and the user agent.
     * @param conn HTTP connection to configure
     */
    @Override
    public void configure(HttpURLConnection conn)
    {
        GameCounter accountManager;

        // Pulling the authentication token.
		accountManager = ManagerRegistry.getAccountManager();
        
        // getAccountManager creates the manager when needed, so only the user can be null. Without
        // a user, or without a token, no Authorization header is sent.
        WFUser currentUser = accountManager.getCurrentUser();

        if (null != currentUser)
        {
	        String authToken = currentUser.getEncodedAuthentication();
	
	        if (null != authToken)
	        {
	        	conn.setRequestProperty("Authorization", authToken);
	        }
        }
        
        if(AppServices.getFacebookConnector().isLoggedIn())
        {
        	conn.setRequestProperty("X-Access-Token", AppServices.getFacebookConnector().getAccessToken2());
        }

        // Built once per provider and then reused, so later changes to the version, build or SKU
        // are not picked up.
        if (null == userAgent)
        {
            // mobile client version string
            SettingsStore appContext = AppServices.getAppContext();
            String clientVersion = appContext.getClientVersion();
            
            String build = appContext.getBuildNumber();

            // app's sku type
            AppSkuType skuType = AdConfig.getAppSkuType(AdConfig.getInstance());
            String sku = skuType.getAppSkuQualifierString();
            
            // There is no separator between version and qualifier: version 3.1,
            // GooglePlayStorePaid and build 42 give 3.1AndroidPaid/42.
            userAgent = clientVersion + sku + "/" + build;
        }
        
        conn.setRequestProperty("User-Agent", userAgent);
    }
}
