// Stand-in for the Google Mobile Ads video controller: never has video (see README).
package com.google.android.gms.ads;

public class i {
    public boolean b() {
        return false;
    }

    public void a(a_2 callbacks) {
    }

    public abstract static class a_2 {
        public void d() {
        }
    }
}
