// Stand-in for the Google Mobile Ads interstitial ad: never fills (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads: answers with no-fill (3) on the main thread, to the listener set by then. */
    public void loadAd(AdRequest request) {
        // There is no unit id check here; the real ad throws if no unit id was set before loadAd.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener;
            if (l != null) {
                l.onAdFailedToLoad(3);
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows: there is never anything to show. */
    public void show() {
    }
}
