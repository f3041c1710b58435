package com.meldelix.matching;

/**
 * Identifies the app's SKU by store and edition.
 */
public enum AppSkuType
{
    /**
     * A value indicating that the application is the free version sold in the Google Play Store.
     */
    GooglePlayStoreFree("Android", InstallationSource.GooglePlayStore),

    /**
     * A value indicating that the application is the paid version sold in the Google Play Store.
     */
    GooglePlayStorePaid("AndroidPaid", InstallationSource.GooglePlayStore),

    /**
     * A value indicating that the application is the free version sold in the Amazon Appstore.
     */
    AmazonAppstoreFree("AndroidAmazon", InstallationSource.AmazonAppstore),

    /**
     * A value indicating that the application is the paid version sold in the Amazon Appstore.
     */
    AmazonAppstorePaid("AndroidAmazonPaid", InstallationSource.AmazonAppstore);

    // The captured SKU-specific qualifier string.
    private final String qualifier;

    // The store from which the app was installed.
    private final InstallationSource installationSource;

    /**
     * Creates a SKU type.
     * @param qualifier The qualifier to use for the app SKU.
     * @param installationSource The source in which this package is installed.
     */
    AppSkuType(String qualifier, InstallationSource installationSource)
    {
        // The qualifier goes into the User-Agent header between the client version and the build,
        // e.g. AmazonAppstorePaid adds AndroidAmazonPaid.
        this.qualifier = qualifier;
        // Free and paid editions from one store share the same installation source, so this value
        // alone cannot tell them apart.
        this.installationSource = installationSource;
    }

    /**
     * Gets the qualifier string of this SKU.
     * @return The qualifier string.
     */
    public String getAppSkuQualifierString()
    {
        return qualifier;
    }

    /**
     * Gets the installation source
     * @return The installation source
     */
    public InstallationSource getInstallationSource()
    {
        return this.installationSource;
    }
}
