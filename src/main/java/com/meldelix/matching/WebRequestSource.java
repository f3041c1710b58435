/*
 * Describes a web request as a URL plus string parameters, for callers that build one.
 */
package com.meldelix.matching;

import java.util.Map;

public interface WebRequestSource {
    public String getUrl();
    public Map<String, String> getParams();
}
