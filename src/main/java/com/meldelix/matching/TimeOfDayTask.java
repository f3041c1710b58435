package com.meldelix.matching;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Unmashalled objective for Actions at different times of the day.
 */
public class TimeOfDayTask extends Task {

    public static final String TAG = TimeOfDayTask.class.getSimpleName();

    public static TimeOfDayTask forType (final String task) {
        return "TimeOfDay".equals(task) ? new TimeOfDayTask() : null;
    }

    /**
     * One format per task instance, with the default locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    /**
     * Start of the window, in seconds of the day
     */
    private long startMillis;

    /**
     * End of the window, in seconds of the day
     */
    private long endMillis;

    private TimeOfDayTask () {
        super();
    }

    /*
     * @see com.meldelix.matching.Task#load(com.meldelix.matching.JsonMap)
     */
    @Override
    public void load (final JsonMap json) {
        super.load(json);
        final String startStr = JsonHelper.getStringOrEmpty(json, "startTime");
        final String durStr = JsonHelper.getStringOrEmpty(json, "duration");
        // Worked example: startTime 22:30:00 plus duration 03:00:00 gives start 81000 and an end
        // that rolls past midnight to 01:30, i.e. 5400. So endMillis can be smaller than
        // startMillis.
        try {
            final Calendar start = Calendar.getInstance();
            start.setTime(timeFormat.parse(startStr));
            final Calendar duration = Calendar.getInstance();
            duration.setTime(timeFormat.parse(durStr));
            final Calendar end = (Calendar) start.clone();
            end.add(Calendar.HOUR_OF_DAY, duration.get(Calendar.HOUR_OF_DAY));
            end.add(Calendar.MINUTE, duration.get(Calendar.MINUTE));
            end.add(Calendar.SECOND, duration.get(Calendar.SECOND));
            startMillis = toSeconds(start);
            endMillis = toSeconds(end);
        } catch (final ParseException pe) {
            // leave the window unset
        }
    }

    /**
     * @param c a calendar, may be null
     * @return the seconds of the day, or 0 for null
     */
    private static long toSeconds (final Calendar c) {
        // Worked example: 01:02:03 gives 3600 + 120 + 3 = 3723. The range is 0 to 86399.
        long milli = 0;
        if (c != null) {
            milli += c.get(Calendar.HOUR_OF_DAY) * 3600;
            milli += c.get(Calendar.MINUTE) * 60;
            milli += c.get(Calendar.SECOND);
        }
        return milli;
    }
}
