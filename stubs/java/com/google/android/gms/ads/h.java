// Stand-in for the Google Mobile Ads initialiser: does nothing (see README).
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    public static void a(Context context, String appId) {
    }
}
