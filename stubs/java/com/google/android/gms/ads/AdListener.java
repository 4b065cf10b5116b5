// Stand-in for the Google Mobile Ads ad listener: empty callbacks to override (see README).
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * a() and e(): two more callbacks, under the names the app calls; its use doesn't show which
     * events they are.
     */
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
