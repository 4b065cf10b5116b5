// Replacement for the OkGo HTTP library: shared client and request builder over OkHttp 3 (see README).
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient client;
    private int retryCount;
    private Handler mainHandler;

    /** The shared client. */
    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** A new request to url: POST with a form body when a form is given, else GET. */
    public static Request post(String url) {
        // The library's post always sends POST, even when no params are given.
        return new Request(url);
    }

    /** The client needs nothing from the application. */
    public OkGo init(Application application) {
        // The library keeps the application here and demands init before any request; nothing is
        // kept or checked here.
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /** How many times an IO failure is retried. */
    public OkGo setRetryCount(int retryCount) {
        // Negative counts become 0 here; the library throws IllegalArgumentException for them.
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    /** Nothing is cached here, whatever the mode. */
    public OkGo setCacheMode(com.lzy.okgo.cache.CacheMode cacheMode) {
        return this;
    }

    /** Cancels the queued and running calls carrying this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        okhttp3.Dispatcher dispatcher = client().dispatcher();
        for (okhttp3.Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (okhttp3.Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    private synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    private synchronized void runOnMain(Runnable runnable) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    private <T> void error(final Callback<T> callback) {
        runOnMain(() -> callback.onError(new com.lzy.okgo.model.Response<T>(null)));
    }

    private <T> void enqueue(final okhttp3.Request request, final Callback<T> callback, final int attempt) {
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (call.isCanceled()) return;
                if (attempt < retryCount) {
                    enqueue(request, callback, attempt + 1);
                } else {
                    error(callback);
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        error(callback);
                        return;
                    }
                    final T body = callback.convert(response);
                    runOnMain(() -> callback.onSuccess(new com.lzy.okgo.model.Response<T>(body)));
                } catch (Exception e) {
                    if (!call.isCanceled()) error(callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** One request being built; execute(callback) sends it on OkHttp's threads. */
    public static final class Request {
        private final String url;
        private Object tag;
        private com.lzy.okgo.model.HttpHeaders headers;
        private com.lzy.okgo.model.HttpParams form;

        Request(String url) {
            this.url = url;
        }

        public Request tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Request headers(com.lzy.okgo.model.HttpHeaders headers) {
            this.headers = headers;
            return this;
        }

        public Request params(com.lzy.okgo.model.HttpParams form) {
            this.form = form;
            return this;
        }

        /** Sends the request; the callback is answered on the main thread. */
        public <T> void execute(Callback<T> callback) {
            okhttp3.Request request;
            try {
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
                if (headers != null) headers.addTo(builder);
                if (form != null) builder.post(form.toBody());
                request = builder.build();
            } catch (RuntimeException e) {
                INSTANCE.error(callback);
                return;
            }
            INSTANCE.enqueue(request, callback, 0);
        }
    }

    /** Base of the String and File callbacks: onSuccess(response) on success, onError(response) on failure. */
    public abstract static class Callback<T> {
        /** Turns a successful response into the body; runs on OkHttp's thread. */
        protected abstract T convert(okhttp3.Response response) throws Exception;

        /**
         * There is no onStart or onFinish here; the library's callback also has those.
         */
        public abstract void onSuccess(com.lzy.okgo.model.Response<T> response);

        public void onError(com.lzy.okgo.model.Response<T> response) {
        }
    }
}
