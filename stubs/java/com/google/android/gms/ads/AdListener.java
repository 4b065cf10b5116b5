// Stand-in for the Google Mobile Ads ad listener: empty callbacks to override (see README).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    /** Failed to load, with an error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** Loaded. */
    public void onAdLoaded() {
    }

    /** Closed. */
    public void onAdClosed() {
    }

    public void e() {
    }
}
