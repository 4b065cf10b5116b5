// Stand-in for the Google Mobile Ads ad listener: empty callbacks to override (see README).
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    /** Failed to load, with an error code. */
    public void a(int errorCode) {
    }

    /** Loaded. */
    public void b() {
    }

    /** Closed. */
    public void c() {
    }

    public void e() {
    }
}
