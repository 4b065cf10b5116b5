// Stand-in for a Google Mobile Ads ad size; a is the banner size (see README).
package com.google.android.gms.ads;

public class d {
    public static final d a = new d();

    private d() {
    }
}
