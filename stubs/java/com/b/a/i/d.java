// Replacement for the HTTP library behind com.b.a: a response; a() is its body, null after a failure (see README).
package com.b.a.i;

public class d<T> {
    private final T body;

    public d(T body) {
        this.body = body;
    }

    public T a() {
        return body;
    }
}
