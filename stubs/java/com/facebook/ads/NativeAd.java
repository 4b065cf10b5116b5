// Stand-in for the Facebook Audience Network native ad: never fills (see README).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads: answers with a no-fill error on the main thread, to the listener set by then. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener;
            if (l != null) {
                // Always code 3 here; the real SDK uses 1001 for no fill.
                l.onError(this, new AdError(3, "No fill"));
            }
        });
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    /** The icon image; there is none. */
    public Object getAdIcon() {
        return null;
    }

    /**
     * Does nothing here; the real SDK downloads the image into the view.
     */
    public static void downloadAndDisplayImage(Object image, ImageView view) {
    }

    public void registerViewForInteraction(View view) {
    }
}
