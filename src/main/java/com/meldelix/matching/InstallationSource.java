package com.meldelix.matching;

/**
 * Defines the source of this package installation.
 */
public enum InstallationSource
{
    /**
     * Installed from the Google Play Store.
     */
    GooglePlayStore,

    /**
     * Installed from the Amazon Appstore.
     */
    AmazonAppstore
}
