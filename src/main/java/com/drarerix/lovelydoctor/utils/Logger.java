/*
 * Takes a tag and an object to log, but its body is empty, so calls have no effect.
 */
package com.drarerix.lovelydoctor.utils;

public class Logger {

    public static void log(String tag, Object obj) {
    }
}
