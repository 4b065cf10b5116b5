/*
 * Static register and unregister hooks for AdHelper.AdCallback instances; both return without
 * doing anything.
 */
package com.drarerix.lovelydoctor.a;

public abstract class AdCallbacks {

    public static void registerCallback(AdHelper.AdCallback callback) {
    }

    public static void unregisterCallback(AdHelper.AdCallback callback) {
    }

}
