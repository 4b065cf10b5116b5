// Stand-in for the Google Mobile Ads native ad loader: never fills (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class b {
    private final a_2 builder;

    private b(a_2 builder) {
        this.builder = builder;
    }

    /** Loads: answers with no-fill (3) on the main thread, to the listener set by then. */
    public void a(c request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            com.google.android.gms.ads.a_2 l = builder.listener;
            if (l != null) {
                l.a(3);
            }
        });
    }

    public static class a_2 {
        private com.google.android.gms.ads.a_2 listener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 a(com.google.android.gms.ads.formats.g.a_2 onLoaded) {
            return this;
        }

        public a_2 a(com.google.android.gms.ads.formats.b options) {
            return this;
        }

        public a_2 a(com.google.android.gms.ads.a_2 listener) {
            this.listener = listener;
            return this;
        }

        public b a() {
            return new b(this);
        }
    }
}
