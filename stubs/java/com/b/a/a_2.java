// Replacement for the HTTP library behind com.b.a: shared client and request builder over OkHttp 3 (see README).
package com.b.a;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.OkHttpClient;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private OkHttpClient client;
    private int retryCount;
    private Handler mainHandler;

    /** The shared client. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** A new request to url: POST with a form body when a form is given, else GET. */
    public static Request a(String url) {
        return new Request(url);
    }

    /** The client needs nothing from the application. */
    public a_2 a(Application application) {
        return this;
    }

    public a_2 a(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /** How many times an IO failure is retried. */
    public a_2 a(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    /** Nothing is cached here, whatever the mode. */
    public a_2 a(com.b.a.b.b cacheMode) {
        return this;
    }

    /** Cancels the queued and running calls carrying this tag. */
    public void a(Object tag) {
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

    private synchronized void post(Runnable runnable) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    private <T> void error(final Callback<T> callback) {
        post(() -> callback.b(new com.b.a.i.d<T>(null)));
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
                    post(() -> callback.c(new com.b.a.i.d<T>(body)));
                } catch (Exception e) {
                    if (!call.isCanceled()) error(callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** One request being built; a(callback) sends it on OkHttp's threads. */
    public static final class Request {
        private final String url;
        private Object tag;
        private com.b.a.i.a_2 headers;
        private com.b.a.i.b form;

        Request(String url) {
            this.url = url;
        }

        public Request a(Object tag) {
            this.tag = tag;
            return this;
        }

        public Request a(com.b.a.i.a_2 headers) {
            this.headers = headers;
            return this;
        }

        public Request a(com.b.a.i.b form) {
            this.form = form;
            return this;
        }

        /** Sends the request; the callback is answered on the main thread. */
        public <T> void a(Callback<T> callback) {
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

    /** Base of the String and File callbacks: c(response) on success, b(response) on failure. */
    public abstract static class Callback<T> {
        /** Turns a successful response into the body; runs on OkHttp's thread. */
        protected abstract T convert(okhttp3.Response response) throws Exception;

        public abstract void c(com.b.a.i.d<T> response);

        public void b(com.b.a.i.d<T> response) {
        }
    }
}
