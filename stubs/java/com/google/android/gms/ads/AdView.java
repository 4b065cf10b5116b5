// Stand-in for the Google Mobile Ads banner view: never fills (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Unit id and size are ignored here; the real view needs both to request and lay out a banner.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads: answers with no-fill (3) on the main thread, to the listener set by then. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener;
            if (l != null) {
                l.onAdFailedToLoad(3);
            }
        });
    }

    /** Destroys: nothing to release. */
    public void destroy() {
    }
}
