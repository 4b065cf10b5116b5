// Stand-in for the Facebook Audience Network native ad: never fills (see README).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class k implements a_2 {
    private final String placementId;
    private c listener;

    public k(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void a(c listener) {
        this.listener = listener;
    }

    /** Loads: answers with a no-fill error on the main thread, to the listener set by then. */
    public void c() {
        new Handler(Looper.getMainLooper()).post(() -> {
            c l = listener;
            if (l != null) {
                l.a(this, new b(3, "No fill"));
            }
        });
    }

    public String g() {
        return null;
    }

    public String h() {
        return null;
    }

    public String i() {
        return null;
    }

    public String j() {
        return null;
    }

    /** The icon image; there is none. */
    public Object e() {
        return null;
    }

    public static void a(Object image, ImageView view) {
    }

    public void a(View view) {
    }
}
