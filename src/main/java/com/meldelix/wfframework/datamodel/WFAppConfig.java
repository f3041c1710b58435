package com.meldelix.wfframework.datamodel;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote app configuration (a map of primitives fetched at start), read through typed
 * getters with defaults, and the experiments whose values it carries.
 */
public class WFAppConfig
{
    /**
     * An experiment: the config key it is read from and the value used while the config has none.
     */
    public static class Experiment
    {
        private final String mFieldName;
        private final int mDefaultValue;

        public Experiment(String fieldName, int defaultValue)
        {
            mFieldName = fieldName;
            mDefaultValue = defaultValue;
        }

        public String getFieldName()
        {
            return mFieldName;
        }
    }

    private static final Map<String, Object> sConfig = new HashMap<String, Object>();

    public static synchronized void saveConfig(Map<String, Object> config)
    {
        sConfig.putAll(config);
    }

    /**
     * Registers an experiment: its default stands in the config until a saved config brings a value.
     */
    protected static synchronized void putExperiment(Experiment experiment)
    {
        if (!sConfig.containsKey(experiment.getFieldName()))
        {
            sConfig.put(experiment.getFieldName(), experiment.mDefaultValue);
        }
    }

    protected static int getInt(Experiment experiment)
    {
        return (int) getLong(experiment.getFieldName(), experiment.mDefaultValue);
    }

    public static boolean isPatcherEnabled()
    {
        return isEnabled("patcher_enabled");
    }

    /**
     * A feature flag of the config: on only when the config holds true for it.
     */
    public static boolean isEnabled(String key)
    {
        Object value = get(key);
        return (value instanceof Boolean) ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public static String getPatchServer()
    {
        Object value = get("patch_server");
        return (value == null) ? null : value.toString();
    }

    /**
     * The least time between two rate-me prompts; a week unless configured.
     */
    public static long getRateMePopupMinIntMillis()
    {
        return getLong("rate_me_popup_min_int_millis", 7L * 24 * 60 * 60 * 1000);
    }

    /**
     * How long a piracy finding is kept; negative (the default) when the check is off.
     */
    public static long getPiratedTimeToLive()
    {
        return getLong("pirated_time_to_live", -1L);
    }

    /**
     * Seconds a leaderboard runs before it is reset; a week unless configured.
     */
    public static long getLeaderboardResetDuration()
    {
        return getLong("leaderboard_reset_duration", 7L * 24 * 60 * 60);
    }

    /**
     * The number of news items the server has for the news row's badge; none unless configured.
     */
    public static int getNewsCount()
    {
        return (int) getLong("news_count", 0);
    }

    public static synchronized Object get(String key)
    {
        return sConfig.get(key);
    }

    private static long getLong(String key, long defaultValue)
    {
        Object value = get(key);
        if (value instanceof Number)
        {
            return ((Number) value).longValue();
        }
        try
        {
            return (value == null) ? defaultValue : Long.parseLong(value.toString());
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }
}
