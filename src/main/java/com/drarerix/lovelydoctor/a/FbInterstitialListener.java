package com.drarerix.lovelydoctor.a;

import com.facebook.ads.InterstitialAdListener;

/**
 * Adds no methods; it only gives the InterstitialAdListener type a named alias.
 */
public interface FbInterstitialListener extends InterstitialAdListener {
}
