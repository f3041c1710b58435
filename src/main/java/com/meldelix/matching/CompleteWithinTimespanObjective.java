/*
 * A task that reads a game type and a colon-separated duration from its JSON, and collects
 * timestamps from updates. load turns the duration into a count of seconds. applyUpdate appends
 * each positive timestamp and re-sorts the whole list in ascending order with a
 * TimestampComparator. toJson writes the sorted list back under timestamps, next to the base
 * fields. Timestamps accumulate across updates, so a value sent twice is stored twice.
 */
package com.meldelix.matching;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompleteWithinTimespanObjective extends Task
{
    public static final String TAG = CompleteWithinTimespanObjective.class.getSimpleName();

    public static final Long REFERENCE_EPOCH = 978307200l;

    private List<Long> timestamps;
    private long durationSeconds;
    private String gameType;
    private Comparator<Long> timestampOrder = new TimestampComparator(this);

    public static CompleteWithinTimespanObjective create(String typeName) {
        if ("CompleteWithinTimespan".equals(typeName))
            return new CompleteWithinTimespanObjective();
        else
            return null;
    }

    private CompleteWithinTimespanObjective()
    {
        timestamps = new ArrayList<Long>();
    }

    @Override
    public void load(JsonMap obj)
    {
        super.load(obj);

        gameType = JsonHelper.getStringOrEmpty(obj, "gametype");

        String durationString = JsonHelper.getStringOrEmpty(obj, "duration");

        // Duration is "[[[days:]hours:]minutes:]seconds"
        try {
            String[] elements = durationString.split(":");

            // Parts are read from the right, so a bare 90 is 90 seconds. Any parts beyond the
            // fourth from the right are ignored, so 5:1:0:0:0 counts as one day.
            int seconds = elements.length >= 1 ? Integer.parseInt(elements[elements.length - 1]) : 0;
            int minutes = elements.length >=2 ? Integer.parseInt(elements[elements.length - 2]) : 0;
            int hours = elements.length >=3 ? Integer.parseInt(elements[elements.length - 3]) : 0;
            int days = elements.length >= 4 ? Integer.parseInt(elements[elements.length - 4]) : 0;

            // For example, 1:02:03:04 gives 4 + 60*3 + 3600*2 + 86400*1 = 93784 seconds.
            durationSeconds = seconds + 60 * minutes + 60 * 60 * hours + 86400 * days;
        }
        catch (Exception ex) {
            // Any parse failure ends up here and sets the duration to zero. This includes a blank
            // string, whose single empty part makes parseInt throw.
            durationSeconds = 0;
        }

    }

    @Override
    public void applyUpdate(JsonMap update)
    {
        super.applyUpdate(update);

        JsonArray timestampArray = JsonHelper.getArray(update, "timestamps");
        if (timestampArray != null)
        {
            Long temp = 0l;
            for (int i = 0;i < timestampArray.size();i++)
            {
                temp = timestampArray.get(i).getAsLong();
                // Zero and negative entries are dropped. Every other entry is appended, even if it
                // is already in the list.
                if (temp > 0)
                    timestamps.add(temp);
            }

            // The full list is re-sorted after each batch, so it stays ascending even when updates
            // arrive out of order.
            Collections.sort(timestamps, timestampOrder);
        }
    }

    @Override
    public JsonMap toJson() {
        JsonMap result = super.toJson();

        JsonArray temp = new JsonArray();
        for (Long value : timestamps)
            temp.add(new JsonPrimitive(value));

        result.add("timestamps", temp);

        return result;
    }
}
