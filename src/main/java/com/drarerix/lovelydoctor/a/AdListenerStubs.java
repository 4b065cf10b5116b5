/*
 * Static no-op hooks, one per Facebook interstitial listener event. Each takes the
 * FbInterstitialListener it acts for and the ad, plus the AdError for a failure; every method body
 * is empty.
 */
package com.drarerix.lovelydoctor.a;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public abstract class AdListenerStubs {

    public static void onAdLoaded(FbInterstitialListener self, Ad ad) {}

    public static void onAdFailedToLoad(FbInterstitialListener self, Ad ad, AdError adError) {}

    public static void onAdClicked(FbInterstitialListener self, Ad ad) {}

    public static void onLoggingImpression(FbInterstitialListener self, Ad ad) {}

    public static void onInterstitialDisplayed(FbInterstitialListener self, Ad ad) {}

}
