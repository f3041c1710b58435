/*
 * Task for the type name "GamesCompleteDaysOfWeek". Besides the base fields, it keeps a gametype
 * and a list of day numbers parsed from a comma-separated days string.
 */
package com.meldelix.matching;

import java.util.ArrayList;
import java.util.List;

/**
 * Task counting completed games on given days of the week.
 */
public class GamesCompleteDaysOfWeekTask extends Task {

    public static final String TAG = GamesCompleteDaysOfWeekTask.class.getSimpleName();

    public static GamesCompleteDaysOfWeekTask forType (final String task) {
        return "GamesCompleteDaysOfWeek".equals(task) ? new GamesCompleteDaysOfWeekTask() : null;
    }

    private String gametype;

    private List<Integer> days;

    private GamesCompleteDaysOfWeekTask () {
        super();
        // The list starts empty and load only appends, so calling load twice keeps the earlier
        // days.
        days = new ArrayList<Integer>(7);
    }
    /*
     * @see com.meldelix.matching.Task#load(com.meldelix.matching.JsonMap)
     */
    @Override
    public void load (final JsonMap json) {
        super.load(json);
        gametype = JsonHelper.getStringOrEmpty(json, "gametype");
        final String daysStr = JsonHelper.getStringOrEmpty(json, "days");
        if (daysStr != null) {
            // For example, "1, 3,x,5" yields 1 and 5: parseInt rejects " 3" because of its space,
            // and "x" is skipped too.
            for (final String d : daysStr.split(",")) {
                try {
                    days.add(Integer.parseInt(d));
                } catch (final NumberFormatException nfe) {
                    // skip non-numeric entries
                }
            }
        }
    }
}
