/*
 * A task that tracks a first and a last date taken from updates and writes them back out.
 * applyUpdate parses both yyyy/MM/dd strings and stores them only when both parse, so the two
 * fields change together. toJson emits them only when both are set, using formatDate to write the
 * same pattern by hand.
 */
package com.meldelix.matching;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ConsecutiveDaysObjective extends Task
{
    private static final String TAG = ConsecutiveDaysObjective.class.getSimpleName();

    private Calendar firstDate;
    private Calendar lastDate;
    /**
     * This is the same yyyy/MM/dd shape that formatDate produces, so toJson's output can be parsed
     * here again.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    public static ConsecutiveDaysObjective create(String typeName) {
        if ("ConsecutiveDays".equals(typeName))
            return new ConsecutiveDaysObjective();
        else
            return null;
    }

    private ConsecutiveDaysObjective()
    {
    }

    @Override
    public void applyUpdate(JsonMap update)
    {
        super.applyUpdate(update);

        String firstDateString = JsonHelper.getStringOrEmpty(update, "firstDate");
        String lastDateString = JsonHelper.getStringOrEmpty(update, "lastDate");

        if (firstDateString != null && lastDateString != null) {
            // Both strings are parsed into local calendars before either field is assigned. If
            // either one fails to parse, the exception is swallowed and the previous pair stays
            // intact rather than half-updated.
            try {
                Calendar first = Calendar.getInstance();
                first.setTime(dateFormat.parse(firstDateString));

                Calendar last = Calendar.getInstance();
                last.setTime(dateFormat.parse(lastDateString));

                firstDate = first;
                lastDate = last;
            } catch (ParseException ex) {
            }
        }
    }

    @Override
    public JsonMap toJson() {
        JsonMap result = super.toJson();

        // If either date is missing, neither key is written.
        if (firstDate != null && lastDate != null) {
            result.addProperty("firstDate", formatDate(firstDate));
            result.addProperty("lastDate", formatDate(lastDate));
        }

        return result;
    }
    
    // Formats as yyyy/MM/dd
    private static String formatDate(Calendar date)
    {
        String result = null;

        // A null calendar gives null instead of a string. toJson never passes one, because it
        // checks both fields first.
        if (date == null)
            return result;

        // Calendar.MONTH counts from zero, so January reads 0 and becomes 1 here.
        int month = date.get(Calendar.MONTH) + 1;

        int day = date.get(Calendar.DATE);

        StringBuffer temp = new StringBuffer();

        temp.append(date.get(Calendar.YEAR)).append("/");

        // Month and day are padded to two digits: month 3 becomes 03, while 11 is written as is.
        if (month >= 10)
            temp.append(month);
        else
            temp.append("0").append(month);

        temp.append("/");

        if (day >= 10)
            temp.append(day);
        else
            temp.append("0").append(day);

        result = temp.toString();

        return result;
    }
}
