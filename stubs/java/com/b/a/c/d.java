// Replacement for the HTTP library behind com.b.a: callback that takes the body as a String (see README).
package com.b.a.c;

public abstract class d extends com.b.a.a_2.Callback<String> {
    @Override
    protected String convert(okhttp3.Response response) throws Exception {
        return response.body().string();
    }
}
