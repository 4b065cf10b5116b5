// Replacement for the HTTP library OkGo: callback that takes the body as a String (see README).
package com.lzy.okgo.callback;

public abstract class StringCallback extends com.lzy.okgo.OkGo.Callback<String> {
    @Override
    protected String convert(okhttp3.Response response) throws Exception {
        return response.body().string();
    }
}
