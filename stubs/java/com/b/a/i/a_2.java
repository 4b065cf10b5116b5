// Replacement for the HTTP library behind com.b.a: request headers (see README).
package com.b.a.i;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private final Map<String, String> headers = new LinkedHashMap<>();

    /** Puts a header; a null value removes it. */
    public a_2 a(String name, String value) {
        if (value == null) headers.remove(name);
        else headers.put(name, value);
        return this;
    }

    /** Sets these headers on an OkHttp request (used by the request builder). */
    public void addTo(okhttp3.Request.Builder builder) {
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
    }
}
