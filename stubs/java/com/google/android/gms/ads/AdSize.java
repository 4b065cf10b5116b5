// Stand-in for a Google Mobile Ads ad size; BANNER is the banner size (see README).
package com.google.android.gms.ads;

public class AdSize {
    /**
     * BANNER holds no width or height here, while the library's BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
