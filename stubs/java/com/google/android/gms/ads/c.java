// Stand-in for a Google Mobile Ads ad request and its builder (see README).
package com.google.android.gms.ads;

public class c {
    private c() {
    }

    public static class a_2 {
        public c a() {
            return new c();
        }
    }
}
