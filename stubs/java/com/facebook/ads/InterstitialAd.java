// Stand-in for the Facebook Audience Network interstitial ad: never fills (see README).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads: answers with a no-fill error on the main thread, to the listener set by then. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdListener l = listener;
            if (l != null) {
                // The code here is 3, while the real SDK reports no fill as error code 1001.
                l.onError(this, new AdError(3, "No fill"));
            }
        });
    }

    /** Shows: there is never anything to show. */
    public void show() {
    }
}
