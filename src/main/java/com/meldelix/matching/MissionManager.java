package com.meldelix.matching;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Mission-specific session components.
 */
public class MissionManager extends SessionHelper {

    protected LevelInfo levelConfig;
    protected List<? extends MissionLevel> missions;
    protected List<Mission> challenges;

    @Override
    public void init (final Context c) {
        // super.init runs first. The Context is then kept in the ContextHolder singleton,
        // replacing any earlier one.
        super.init(c);

        /* Keep the Context available through the shared holder */
        ContextHolder.getInstance().setContext(c);
    }

    /**
     * Load level info, missions and challenges from the map
     *
     * @param map values keyed by "mission_level", "missions" and "challenges"
     */
    public void applyExtendedData (final Map<String, String> map) {
        // Level info and missions change only when both strings are present. Challenges are
        // reloaded either way.
        final String mlStr = map.get("mission_level");
        final String msStr = map.get("missions");
        if ((mlStr != null) && (msStr != null)) {
            setLevelAndMissions(ManagerRegistry.getPushManager().parseLevelInfo(JsonHelper.parseObject(mlStr)), ManagerRegistry.getPushManager().parseMissionLevels(JsonHelper.parseObject(msStr)));
        }
        loadChallenges(map);
    }

    /**
     * Set mission and level data
     *
     * @param li  levelinfo to set
     * @param al  missions to set
     */
    synchronized protected void setLevelAndMissions (final LevelInfo li, final List<? extends MissionLevel> al) {
        // A null argument keeps the previous value. Missions are sorted in place by ascending id,
        // so the list passed in must allow sorting.
        if (li != null) {
            levelConfig = li;
        }
        if (al != null) {
            missions = al;
            Collections.sort(missions, new MissionLevelComparator());
        }
    }

    /**
     * Load challenges list from the map
     *
     * @param map Map holding the challenges
     */
    synchronized protected void loadChallenges (final Map<String, String> map) {
        // Initially mark loaded challenges as empty
        // - will be filled if there are any challenges
        challenges = null;
        // If challenges are not enabled then don't bother
        if (AdConfig.getInstance().isChallengesEnabled() || AdConfig.getInstance().isMissionsEnabled()) {

            // challenges stays null when both flags are off or the key is absent, and any earlier
            // list is dropped in both cases. Sort order follows the missions-enabled flag.
            final String c = map.get("challenges");
            if (c != null) {
                challenges = ManagerRegistry.getPushManager().parseMissions(JsonHelper.parseObject(c));
                Collections.sort(challenges, new MissionComparator());
            }
        }
    }

    /**
     * Called when a mission action has completed. Does nothing by default.
     *
     * @param c    a Context.
     * @param mis  the Mission the action was for
     * @param sttr a flag passed along with the action
     */
    protected void onMissionEvent (final Context c, final MissionLevel mis, final boolean sttr) {
        // Do nothing
    }

//########################
//        Missions
//########################

    /**
     * Create the task for the given type name
     *
     * @param task the task type name
     * @return the task, or null if the type is unknown
     */
    public Task findTask (final String task) {

        // Factories are tried in a fixed order and the first non-null result wins. An unknown name
        // falls through all of them and gives null.
        Task t = BuildWordRegexObjective.create(task);

        if (t == null) {
            t = BuildWordScoreObjective.create(task);
        }

        if (t == null) {
            t = VisitTask.forType(task);
        }

        if (t == null) {
            t = ConfigureObjective.create(task);
        }

        if (t == null) {
            t = GameCompleteTask.forType(task);
        }

        if (t == null) {
            t = ConsecutiveDaysObjective.create(task);
        }

        if (t == null) {
            t = CompleteWithinTimespanObjective.create(task);
        }

        if (t == null) {
            t = WinTask.forType(task);
        }

        if (t == null) {
            t = TimeOfDayTask.forType(task);
        }

        if (t == null) {
            t = ConsumeObjective.create(task);
        }

        if (t == null) {
            t = SolveWordRegexTask.forType(task);
        }

        if (t == null) {
            t = SolveWordStrikesTask.forType(task);
        }

        if (t == null) {
            t = InventoryTask.forType(task);
        }

        if (t == null) {
            t = UniqueValuesTask.forType(task);
        }

        if (t == null) {
            t = GamesCompleteDaysOfWeekTask.forType(task);
        }

        return t;

    }

    private static String TAG = com.meldelix.matching.MissionManager.class.getSimpleName();

}
