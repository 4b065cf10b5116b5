// Stand-in for Google Mobile Ads video options and their builder (see README).
package com.google.android.gms.ads;

public class j {
    private j() {
    }

    public static class a_2 {
        public a_2 a(boolean startMuted) {
            return this;
        }

        public j a() {
            return new j();
        }
    }
}
