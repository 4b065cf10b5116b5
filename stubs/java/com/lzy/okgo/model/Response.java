// Replacement for the HTTP library OkGo: a response; body() is its body, null after a failure (see README).
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
