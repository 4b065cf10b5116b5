/*
 * Test helpers that share one local QuotationServer and the saved index, and that pump
 * Robolectric's main looper while OkHttp threads answer. Tests usually call index first so that
 * screens read the server's config. They then post to the server or read its data file for
 * expected values, and use runUntil or run so that posted and delayed main-thread work happens.
 */
package com.drarerix.lovelydoctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarerix.lovelydoctor.bean.Index;
import com.drarerix.lovelydoctor.utils.AppSession;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.QuotationServer;

/**
 * The host's part for the tests: the server stand-in on loopback, and a main looper that runs while
 * the HTTP threads answer.
 */
public class Host {

    /**
     * Created once and reused by later calls; because server() is synchronized, concurrent first
     * calls cannot start two servers.
     */
    private static QuotationServer server;

    /** Starts the server stand-in once on a free loopback port and points the app at it. */
    public static synchronized String server() throws Exception {
        if (server == null) {
            server = QuotationServer.start(new File("stubs/server/server.properties"), 0);
        }
        System.setProperty("lovelydoctor.server", server.url());
        return server.url();
    }

    /** Saves the server's index reply as the splash does, so that a screen opened later finds it. */
    public static Index index() throws Exception {
        String json = post(server() + "/index.php/Home/Index/getApi");
        Index index = new Gson().fromJson(json, Index.class);
        AppSession.getInstance().saveIndex(index);
        return index;
    }

    /** A form post to the server; the reply's body. */
    public static String post(String url, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Fields are taken as name and value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // The call runs synchronously on the calling thread, and a non-2xx reply still returns its
        // body.
        return new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute().body().string();
    }

    /** The titles of the given categories in the server's data file, in its order. */
    public static List<String> titles(String... categories) throws Exception {
        List<String> titles = new ArrayList<>();
        for (String line : Files.readAllLines(new File("stubs/server/quotations.txt").toPath())) {
            // Lines are tab-separated, with the category in column 0 and the title in column 2.
            // Titles keep the file's order, whatever order the categories are passed in.
            String[] fields = line.split("\t");
            if (Arrays.asList(categories).contains(fields[0])) titles.add(fields[2]);
        }
        return titles;
    }

    /** Runs the main looper, moving its clock on, until the condition holds (or fails after 20 s). */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // A condition that already holds returns at once without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The sleep gives the HTTP threads real time to answer; idleFor then moves the
            // looper's clock on 100 ms so that delayed posts also come due.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper for the given time. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
