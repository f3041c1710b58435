package com.meldelix.matching;

import java.util.ArrayList;
import java.util.List;

/**
 * Task tracking unique values.
 */
public class UniqueValuesTask extends Task {

    public static final String TAG = UniqueValuesTask.class.getSimpleName();

    public static UniqueValuesTask forType (final String task) {
        return "UniqueValues".equals(task) ? new UniqueValuesTask() : null;
    }

    /**
     * The type of task to track for uniqueness
     */
    private String valueType;

    /**
     * The unique values so far
     */
    private List<String> uniqueValues;

    private UniqueValuesTask () {
        super();
        uniqueValues = new ArrayList<String>();
    }

    /*
     * @see com.meldelix.matching.Task#load(com.meldelix.matching.yn)
     */
    @Override
    public void load (final yn json) {
        super.load(json);
        valueType = JsonHelper.getStringOrEmpty(json, "valueType");
    }

    /*
     * @see com.meldelix.matching.Task#applyUpdate(com.meldelix.matching.yn)
     */
    @Override
    public void applyUpdate (final yn json) {
        // Values are appended, never deduplicated or cleared. Applying the same update twice lists
        // its values twice.
        super.applyUpdate(json);
        final yh valuesArray = JsonHelper.getArray(json, "uniqueValues");
        if (valuesArray != null) {
            for (int i = 0; i < valuesArray.a_11(); i++) {
                uniqueValues.add(valuesArray.a(i).a_8());
            }
        }
    }

    /*
     * @see com.meldelix.matching.Task#toJson()
     */
    @Override
    public yn toJson () {
        // uniqueValues is added next to count or complete, so this output has the same shape
        // applyUpdate reads.
        final yn j = super.toJson();
        final yh ja = new yh();
        for (final String item : uniqueValues) {
            ja.a(new yq(item));
        }
        j.a("uniqueValues", ja);
        return j;
    }
}
