package com.drarerix.lovelydoctor.a;

/**
 * Every method body is empty. Calling any of them has no effect, and the self and ad arguments are
 * ignored.
 */
public abstract class AdListenerStubs {

    public static void onAdLoaded(FbInterstitialListener self, com.facebook.ads.a_2 ad) {}

    public static void onAdFailedToLoad(FbInterstitialListener self, com.facebook.ads.a_2 ad, com.facebook.ads.b adError) {}

    public static void onAdClicked(FbInterstitialListener self, com.facebook.ads.a_2 ad) {}

    public static void onLoggingImpression(FbInterstitialListener self, com.facebook.ads.a_2 ad) {}

    public static void onInterstitialDisplayed(FbInterstitialListener self, com.facebook.ads.a_2 ad) {}

}
