// Stand-in for the Google Mobile Ads banner view: never fills (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private a_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(d size) {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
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

    /** Destroys: nothing to release. */
    public void c() {
    }
}
