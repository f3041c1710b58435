package com.meldelix.matching;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One mission or challenge built from a JSON object. Every field gets a value here, even when its
 * key is absent.
 */
public class Mission {

    public int missionId;
    public String missionName;   // Mission name
    public String title;         // Mission title
    public String description;   // Mission description
    public int reward;           // Reward amount
    public int price;            // Price
    public String group;         // Mission group
    public int retryMax;         // Max retries allowed
    public int totalInGroup;     // Total number of missions in group

    /**
     * JSON text this mission was parsed from
     */
    private String source;

    /**
     * Whether this is the final mission.
     */
    public boolean isFinal;

    /**
     * When challenge is released and can be solved
     */
    public Date revealDate;

    /**
     * When the mission expires
     */
    public Date expiresDate;

    /**
     * Mission objectives
     */
    public List<BoardTask> tasks;

    /**
     * Mission status
     */
    public JsonMap status;

    /**
     * Array of costs for mission retries
     */
    public int[] retryCharges;

    /**
     * Array of prize amounts
     */
    public int[] prizes;

    /**
     * Fields are read through the JsonHelper getters. "final" is false when the key is absent.
     */
    public Mission (final JsonMap json) {
        super();
        missionId = JsonHelper.getIntOrZero(json, "id");
        missionName = JsonHelper.getStringOrEmpty(json, "name");
        title = JsonHelper.getStringOrEmpty(json, "title");
        description = JsonHelper.getStringOrEmpty(json, "description");
        reward = JsonHelper.getIntOrZero(json, "reward");
        price = JsonHelper.getIntOrZero(json, "price");
        group = JsonHelper.getStringOrEmpty(json, "group");
        retryMax = JsonHelper.getIntOrZero(json, "retry_max");
        totalInGroup = JsonHelper.getIntOrZero(json, "total_in_group");
        isFinal = JsonHelper.getBoolean(json, "final", false);
        // The trailing z is a time zone name, so the text must end in a zone such as GMT. The
        // format is local to this constructor and is not shared.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
        try {
            revealDate = sdf.parse(JsonHelper.getStringOrEmpty(json, "reveal"));
        } catch (final Exception e) {
            // Unparseable date falls back to now
            revealDate = new Date();
        }
        // Like revealDate, a missing or unparseable "expires" leaves expiresDate at construction
        // time.
        try {
            expiresDate = sdf.parse(JsonHelper.getStringOrEmpty(json, "expires"));
        } catch (final Exception e) {
            // Unparseable date falls back to now
            expiresDate = new Date();
        }
        // A missing "tasks" array gives an empty list, never null. Every entry becomes a
        // BoardTask, whatever type it declares.
        final JsonArray tasksJson = JsonHelper.getArray(json, "tasks");
        final int tasksSize = tasksJson == null ? 0 : tasksJson.size();
        tasks = new ArrayList<BoardTask>(tasksSize);
        BoardTask task;
        for (int i = 0; i < tasksSize; i++) {
            task = new BoardTask();
            task.load(tasksJson.get(i).getAsJsonMap());
            tasks.add(task);
        }
        // Only the first status entry is kept in status. With one entry that passes the complete
        // check, that entry goes to every task. Otherwise entry i goes to task i.
        final JsonArray statusJson = JsonHelper.getArray(json, "status");
        if ((statusJson != null) && (statusJson.size() > 0)) {
            status = statusJson.get(0).getAsJsonMap();
            if (tasks != null) {
                JsonMap s = null;
                boolean complete = false;
                if (statusJson.size() == 1) {
                    // a single status may mark all tasks complete
                    s = statusJson.get(0).getAsJsonMap();
                    complete = s.has("complete");
                }
                for (int i = 0; i < tasks.size() && (complete || i < statusJson.size()); i++) {
                    final JsonMap update = complete ? s : statusJson.get(i).getAsJsonMap();
                    tasks.get(i).applyUpdate(update);
                }
            }
        } else {
            // Don't have any status, create an empty status map
            status = new JsonMap();
        }
        // A missing "retry_charge" or "prizes" array gives an empty array, never null.
        final JsonArray retryArray = JsonHelper.getArray(json, "retry_charge");
        final int retrySize = retryArray == null ? 0 : retryArray.size();
        retryCharges = new int[retrySize];
        for (int i = 0; i < retrySize; i++) {
            retryCharges[i] = retryArray.get(i).getAsInt();
        }
        final JsonArray prizeArray = JsonHelper.getArray(json, "prizes");
        final int prizeSize = prizeArray == null ? 0 : prizeArray.size();
        prizes = new int[prizeSize];
        for (int i = 0; i < prizeSize; i++) {
            prizes[i] = prizeArray.get(i).getAsInt();
        }

        // Read last, after all fields are parsed.
        source = json.toString();

    }

    /**
     * Parse an object describing a Mission.
     *
     * @param missionJson The JSON to parse
     * @return The parsed Mission object, or null.
     */
    public static Mission parse (final String missionJson) {
        // Returns null for null input, or when there is no "mission" object wrapping the mission.
        Mission m = null;
        JsonMap json;
        if (missionJson != null) {
            if ((json = JsonHelper.getObject(JsonHelper.parseObject(missionJson), "mission")) != null) {
                m = new Mission(json);
            }
        }
        return m;
    }

    /**
     * Get the single (board) task
     *
     * @return The task, in cases this mission/challenge is valid for a Board Challenge
     */
    public BoardTask getTask () {
        // we expect a single task when this is a challenge
        BoardTask task = null;
        // Only a mission with exactly one task counts as a board challenge. No tasks or several
        // tasks give null.
        if ((tasks != null) && (tasks.size() == 1)) {
            final Task t = tasks.get(0);
            if (t instanceof BoardTask) {
                task = (BoardTask) t;
            }
        }
        return task;
    }

    /**
     * Check if mission is active via time check.
     *
     * @param ignoreTimeLimit true to skip the time check
     * @return True if the mission is active
     */
    public boolean isActiveNow (final boolean ignoreTimeLimit) {
        // Active when now equals revealDate exactly, or lies strictly between revealDate and
        // expiresDate. Passing true always gives true.
        if (!ignoreTimeLimit) {
            final Date nowDate = new Date();
            if (!nowDate.equals(revealDate) && !(nowDate.after(revealDate) && nowDate.before(expiresDate))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return True if there is no task, or the task is expired and alwaysAccessible is false.
     */
    public boolean isTaskAvailable (final BoardTask bTask, final boolean alwaysAccessible) {
        return bTask == null ? true : (bTask.isExpired() ^ alwaysAccessible) && bTask.isExpired();
    }

    /**
     * @return True if the mission has expired while missions are enabled, or its board task is expired.
     */
    public boolean isUnlocked () {
        // Expiry counts only while missions are enabled in AdConfig. Otherwise the answer comes
        // from the single board task, and is false without one.
        final Date nowDate = new Date();
        if (nowDate.after(expiresDate) && AdConfig.getInstance().isMissionsEnabled()) {
            // mission expired
            return true;
        } else {
            // mission hasnt expired
            final BoardTask task = getTask();
            if (task != null) {
                return isTaskAvailable(task, false);
            }
            return false;
        }
    }

}
