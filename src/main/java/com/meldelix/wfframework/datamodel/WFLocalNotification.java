package com.meldelix.wfframework.datamodel;

/**
 * A notification the server asks the app to show: its text, the URL it opens and its tracking
 * category.
 */
public class WFLocalNotification
{
    private final String mMessage;
    private final String mActionUrl;
    private final String mCategory;

    public WFLocalNotification(String message, String actionUrl, String category)
    {
        mMessage = message;
        mActionUrl = actionUrl;
        mCategory = category;
    }
}
