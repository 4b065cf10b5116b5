// Stand-in for the Google Mobile Ads interstitial ad: never fills (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
    private a_2 listener;

    public g(Context context) {
    }

    public void a(String adUnitId) {
    }

    /** Loads: answers with no-fill (3) on the main thread, to the listener set by then. */
    public void a(c request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            a_2 l = listener;
            if (l != null) {
                l.a(3);
            }
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Shows: there is never anything to show. */
    public void a() {
    }
}
