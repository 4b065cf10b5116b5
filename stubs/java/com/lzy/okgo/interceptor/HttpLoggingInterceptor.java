// Replacement for the HTTP library OkGo: OkHttp logging interceptor writing to java.util.logging (see README).
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    /** NONE logs nothing; BASIC logs each request line and its answer. */
    public enum Level {
        NONE, BASIC
    }

    private final Logger logger;
    private volatile Level level = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public HttpLoggingInterceptor setPrintLevel(Level level) {
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    /** The java.util.logging level the lines are written at. */
    public HttpLoggingInterceptor setColorLevel(java.util.logging.Level colorLevel) {
        this.colorLevel = colorLevel == null ? java.util.logging.Level.INFO : colorLevel;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);
        logger.log(colorLevel, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1000000L;
        logger.log(colorLevel, "<-- " + response.code() + " " + response.request().url() + " (" + ms + "ms)");
        return response;
    }
}
