// Replacement for the HTTP library OkGo: form fields of a POST (see README).
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class HttpParams {
    private final Map<String, List<String>> fields = new LinkedHashMap<>();

    /** Puts a field; a null value removes it. */
    public HttpParams put(String name, String value) {
        if (value == null) {
            fields.remove(name);
        } else {
            List<String> one = new ArrayList<>();
            one.add(value);
            fields.put(name, one);
        }
        return this;
    }

    public HttpParams put(String name, int value) {
        return put(name, String.valueOf(value));
    }

    /** Puts a field sent once per list element, under the same name. */
    public HttpParams putUrlParams(String name, List<String> values) {
        if (values == null) {
            fields.remove(name);
        } else {
            List<String> copy = new ArrayList<>();
            for (String v : values) if (v != null) copy.add(v);
            fields.put(name, copy);
        }
        return this;
    }

    /** The fields as a URL-encoded form body (used by the request builder). */
    public FormBody toBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : fields.entrySet()) {
            for (String v : e.getValue()) builder.add(e.getKey(), v);
        }
        return builder.build();
    }
}
