/*
 * Callback interface that receives an HttpURLConnection to apply settings to.
 */
package com.meldelix.matching;

import java.net.HttpURLConnection;

public interface ConnectionConfigurator
{
    public void configure(HttpURLConnection connection);
}
