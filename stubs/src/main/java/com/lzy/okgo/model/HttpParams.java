// Replacement for OkGo 3.x's HttpParams (not served here): only the members this app calls.
package com.lzy.okgo.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An ordered set of text parameters (the app passes an empty one to OkGo.addCommonParams). */
public class HttpParams {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    /** A later put of the same key replaces the value; null values are not sent. */
    public void put(String key, String value) {
        if (key != null) params.put(key, value);
    }

    /** Read-only view, used by OkGo when merging common parameters. */
    public Map<String, String> asMap() {
        return Collections.unmodifiableMap(params);
    }
}
