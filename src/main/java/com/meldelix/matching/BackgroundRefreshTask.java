package com.meldelix.matching;

/**
 * Background refresh task for config.
 */
class BackgroundRefreshTask extends BackgroundTask<Void, Void>
{
    /**
     * The config object this task refreshes and then saves; it is fixed when the task is created.
     */
    final AdConfig pageCache;

    /**
     * Creates the task object.
     * @param adConfig AdConfig object
     */
    BackgroundRefreshTask(AdConfig adConfig)
    {
        super();
        pageCache = adConfig;
    }

    /**
     * Refreshes and then saves the config in the background.
     * @param params no parameters required
     * @return null
     */
    @Override
    protected Void doInBackground(Void... params)
    {
        // Refresh comes first so saveConfig writes the config just fetched rather than the
        // previous one.
        pageCache.refreshConfig();
        pageCache.saveConfig();

        return null;
    }
}
