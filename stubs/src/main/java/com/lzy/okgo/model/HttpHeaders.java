// Replacement for OkGo 3.x's HttpHeaders (not served here): only the members this app calls.
package com.lzy.okgo.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An ordered set of header name/value pairs; a later put of the same name replaces the value. */
public class HttpHeaders {
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    /** A null value is kept and means "no such header" (OkGo.addCommonHeaders removes it). */
    public void put(String key, String value) {
        if (key != null) headers.put(key, value);
    }

    /** Read-only view, used by OkGo when merging common headers. */
    public Map<String, String> asMap() {
        return Collections.unmodifiableMap(headers);
    }
}
