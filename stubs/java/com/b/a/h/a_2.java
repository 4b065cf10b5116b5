// Replacement for the HTTP library behind com.b.a: OkHttp logging interceptor writing to java.util.logging (see README).
package com.b.a.h;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 implements Interceptor {
    /** NONE logs nothing; BASIC logs each request line and its answer. */
    public enum a_3 {
        NONE, BASIC
    }

    private final Logger logger;
    private volatile a_3 level = a_3.NONE;
    private volatile Level logLevel = Level.INFO;

    public a_2(String tag) {
        logger = Logger.getLogger(tag);
    }

    public a_2 a(a_3 level) {
        this.level = level == null ? a_3.NONE : level;
        return this;
    }

    /** The java.util.logging level the lines are written at. */
    public a_2 a(Level logLevel) {
        this.logLevel = logLevel == null ? Level.INFO : logLevel;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == a_3.NONE) return chain.proceed(request);
        logger.log(logLevel, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(logLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1000000L;
        logger.log(logLevel, "<-- " + response.code() + " " + response.request().url() + " (" + ms + "ms)");
        return response;
    }
}
