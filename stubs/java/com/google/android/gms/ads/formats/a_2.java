// Stand-in for a Google Mobile Ads native ad asset; b is its image (see README).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class a_2 {
    public abstract static class b {
        public abstract Drawable a();
    }
}
