/*
 * Drives AdHelper against the index the local server returns and records each callback in one
 * ordered event list, so the asserts check both which callbacks fired and in what order. The slot
 * table comes from AdManager, the on/off switches from the saved Index, and the cached
 * interstitials from the AdCache singleton, which AdHelper reads and clears.
 */
package com.drarerix.lovelydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.drarerix.lovelydoctor.a.AdCache;
import com.drarerix.lovelydoctor.a.AdHelper;
import com.drarerix.lovelydoctor.a.AdManager;
import com.drarerix.lovelydoctor.bean.Index;
import com.drarerix.lovelydoctor.utils.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The ad slots, AdHelper's switches and answers, and the interstitials AdCache keeps. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private final AdHelper.AdCallback callback = new AdHelper.AdCallback() {
        @Override
        public void onAdLoaded(Object ad) {
            events.add("loaded");
        }

        @Override
        public void onAdShown() {
            events.add("shown");
        }

        @Override
        public void onAdDismissed() {
            events.add("dismissed");
        }
    };

    private final com.google.android.gms.ads.AdListener closed = new com.google.android.gms.ads.AdListener() {
        @Override
        public void onAdClosed() {
            events.add("closed");
        }
    };

    @Test
    public void slotsAreLookedUpById() {
        AdManager.AdSlot banner = AdManager.getInstance().getSlot(1);
        assertEquals(2, banner.type);
        assertEquals(2, banner.format);
        assertEquals(1, AdManager.getInstance().getSlot(8).format);
        assertEquals(3, AdManager.getInstance().getSlot(18).format);
        // Ids that have no slot give null rather than throwing.
        assertNull(AdManager.getInstance().getSlot(2));
        assertNull(AdManager.getInstance().getSlot(12));
    }

    @Test
    public void adsAskTheServicesAndGoOnWhenNothingFills() throws Exception {
        Host.index();
        AdHelper.loadFullScreenAd(callback);
        // Loading is asynchronous, so nothing is reported until the looper runs and the HTTP
        // replies arrive.
        assertTrue(events.isEmpty());
        Host.runUntil(() -> !events.isEmpty());
        // When no service fills, only dismissed arrives, never loaded or shown, so callers still
        // go on.
        assertEquals(List.of("dismissed"), events);

        RelativeLayout container = new RelativeLayout(RuntimeEnvironment.getApplication());
        AdHelper.showHomeNativeAd(container);
        // The native ad adds its one view to the container even when nothing fills.
        assertEquals(1, container.getChildCount());
        AdHelper.preloadExitAd();
        Host.run(100);
        assertEquals(0, AdCache.getInstance().size());
        AdHelper.showCachedInterstitialAd(null, closed);
        // With the cache empty, showCachedInterstitialAd reports closed to the listener at once.
        assertEquals(List.of("dismissed", "closed"), events);
    }

    @Test
    public void switchesOffAskNothing() throws Exception {
        Index index = Host.index();
        index.setShowBannerAd(0);
        AppSession.getInstance().saveIndex(index);
        RelativeLayout container = new RelativeLayout(RuntimeEnvironment.getApplication());
        AdHelper.showHomeNativeAd(container);
        // With the banner switch at 0, no view is added at all.
        assertEquals(0, container.getChildCount());

        index.setShowAd(0);
        AppSession.getInstance().saveIndex(index);
        AdHelper.loadFullScreenAd(callback);
        // With the ad switch at 0, dismissed is reported synchronously, before any looper run.
        assertEquals(List.of("dismissed"), events);
    }

    @Test
    public void cachedSplashAndSlotAdsAreShownOnce() {
        com.google.android.gms.ads.InterstitialAd splash = new com.google.android.gms.ads.InterstitialAd(RuntimeEnvironment.getApplication());
        AdCache.getInstance().setSplash(splash);
        AdHelper.showCachedInterstitialAd(null, closed);
        // Showing the cached splash clears that slot, so the same ad cannot be shown twice, and no
        // closed event comes yet.
        assertNull(AdCache.getInstance().getSplash());
        assertTrue(events.isEmpty());
        AdHelper.showCachedInterstitialAd(null, closed);
        // The second call finds the cache empty and reports closed directly.
        assertEquals(List.of("closed"), events);

        AdCache.getInstance().setSlot(splash);
        AdHelper.releaseCachedAd();
        assertNull(AdCache.getInstance().getSlot());
    }
}
