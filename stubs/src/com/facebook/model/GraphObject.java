// Stand-in for the Facebook SDK (com.facebook.model.GraphObject): a sign-in service that can't be had. The JSON
// object a graph request answers with.
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {
    private final JSONObject json;

    public GraphObject(JSONObject json) {
        this.json = json;
    }

    public JSONObject getInnerJSONObject() {
        return json;
    }

    /** The value under the name as JSON holds it (JSONObject, JSONArray, String, Number, Boolean), or null. */
    public Object getProperty(String name) {
        return json.opt(name);
    }
}
