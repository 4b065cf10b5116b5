package com.drarerix.lovelydoctor.a;

import com.facebook.ads.i;

/**
 * Adds no methods; it only gives the i listener type a named alias.
 */
public interface FbInterstitialListener extends i {
}
