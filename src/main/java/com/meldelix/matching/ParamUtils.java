/*
 * Builds a list of HttpClient name-value pairs from a string map, one pair per entry, in the map's
 * iteration order.
 */
package com.meldelix.matching;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns request parameters into the pairs URLEncodedUtils encodes.
 */
public class ParamUtils {
    /**
     * A null map throws NullPointerException at params.size(); an empty map gives an empty list.
     */
    public static List<NameValuePair> toNameValuePairs(Map<String, String> params) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>(params.size());
        for (Map.Entry<String, String> param : params.entrySet()) {
            pairs.add(new BasicNameValuePair(param.getKey(), param.getValue()));
        }
        return pairs;
    }
}
