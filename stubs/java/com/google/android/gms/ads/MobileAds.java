// Stand-in for the Google Mobile Ads initialiser: does nothing (see README).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
