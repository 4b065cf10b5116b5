// Stand-in for Google Mobile Ads native ad options and their builder (see README).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.j;

public class b {
    private b() {
    }

    public static class a_2 {
        public a_2 a(j videoOptions) {
            return this;
        }

        public b a() {
            return new b();
        }
    }
}
