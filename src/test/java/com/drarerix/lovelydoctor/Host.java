package com.drarerix.lovelydoctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.QuotationServer;

/**
 * The host's part for the tests: the server stand-in on loopback, and a main looper that runs while
 * the HTTP threads answer.
 */
public class Host {

    private static QuotationServer server;

    /** Starts the server stand-in once on a free loopback port and points the app at it. */
    public static synchronized String server() throws Exception {
        if (server == null) {
            server = QuotationServer.start(new File("stubs/server/server.properties"), 0);
        }
        System.setProperty("lovelydoctor.server", server.url());
        return server.url();
    }

    /** Runs the main looper, moving its clock on, until the condition holds (or fails after 20 s). */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper for the given time. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
