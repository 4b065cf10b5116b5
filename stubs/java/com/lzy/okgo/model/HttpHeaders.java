// Replacement for the HTTP library OkGo: request headers (see README).
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    /** Puts a header; a null value removes it. */
    public HttpHeaders put(String name, String value) {
        if (value == null) headers.remove(name);
        else headers.put(name, value);
        return this;
    }

    /** Sets these headers on an OkHttp request (used by the request builder). */
    public void addTo(okhttp3.Request.Builder builder) {
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
    }
}
