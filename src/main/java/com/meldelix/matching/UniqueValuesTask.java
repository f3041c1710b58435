/*
 * Task for the type name "UniqueValues". It keeps a valueType and a list of values received in
 * status updates, and writes that list back alongside the base progress JSON.
 */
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
        // The list starts empty, and only status updates add to it.
        uniqueValues = new ArrayList<String>();
    }

    /*
     * @see com.meldelix.matching.Task#load(com.meldelix.matching.JsonMap)
     */
    @Override
    public void load (final JsonMap json) {
        super.load(json);
        valueType = JsonHelper.getStringOrEmpty(json, "valueType");
    }

    /*
     * @see com.meldelix.matching.Task#applyUpdate(com.meldelix.matching.JsonMap)
     */
    @Override
    public void applyUpdate (final JsonMap json) {
        // The base count and complete handling runs first, so progress is updated even if no
        // uniqueValues array is present.
        super.applyUpdate(json);
        final JsonArray valuesArray = JsonHelper.getArray(json, "uniqueValues");
        if (valuesArray != null) {
            for (int i = 0; i < valuesArray.size(); i++) {
                // Values are appended as given, without a duplicate check, so applying ["a","b"]
                // twice leaves a, b, a, b.
                uniqueValues.add(valuesArray.get(i).getAsString());
            }
        }
    }

    /*
     * @see com.meldelix.matching.Task#toJson()
     */
    @Override
    public JsonMap toJson () {
        // The base JSON gains the list, for example {"count":2,"uniqueValues":["a","b"]}.
        final JsonMap j = super.toJson();
        final JsonArray ja = new JsonArray();
        for (final String item : uniqueValues) {
            ja.add(new JsonPrimitive(item));
        }
        j.add("uniqueValues", ja);
        return j;
    }
}
