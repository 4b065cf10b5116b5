// Stand-in for the Facebook Audience Network interstitial ad: never fills (see README).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h implements a_2 {
    private final String placementId;
    private i listener;

    public h(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void a(i listener) {
        this.listener = listener;
    }

    /** Loads: answers with a no-fill error on the main thread, to the listener set by then. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            i l = listener;
            if (l != null) {
                l.a(this, new b(3, "No fill"));
            }
        });
    }

    /** Shows: there is never anything to show. */
    public void b() {
    }
}
