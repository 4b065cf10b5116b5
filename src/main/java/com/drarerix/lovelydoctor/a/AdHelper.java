/*
 * Requests and displays ads from the Facebook and Google AdMob SDKs, and each request is gated by
 * switches in the session config. Native and banner requests go through loadNativeAd. It looks up
 * a slot by id in AdManager and, based on the slot's network type and format, fills the caller's
 * container once the ad arrives. Interstitials are loaded by loadInterstitialAd or
 * loadFullScreenAd, handed to an AdCallback and kept in one of AdCache's three entries (current,
 * splash, slot); the matching show or release method later takes the ad out, shows it and clears
 * the entry. AdManager.initAds must have filled the slot table first, or every slot lookup returns
 * null and nothing loads.
 */
package com.drarerix.lovelydoctor.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.drarerix.lovelydoctor.R;
import com.drarerix.lovelydoctor.application.MyApplication;
import com.drarerix.lovelydoctor.utils.AppSession;
import com.drarerix.lovelydoctor.utils.Logger;

import java.util.List;
import java.util.Random;

/**
 *
 * 广告帮助类
 */
public class AdHelper {

    /**
     * Gates a single native retry. Each failure handler in loadNativeAd picks another slot only
     * while this is true, and it clears the flag before doing so, so one setting allows one retry.
     */
    private static boolean retrying;
    private static String checksum = "C324E38AF44B132C2FC2B7220D833F5F";

    /**
     * 加载Native广告
     */
    private static void loadNativeAd(int id, final ViewGroup container) {
        // Nothing happens when the global ad switch is 0 or the id has no slot. A Facebook slot
        // (type 1) is handled only for native format 1, an AdMob slot (type 2) only for native
        // format 1 and banner format 2, and any other combination does nothing.
        try {

            final Context context = MyApplication.getInstant().getApplicationContext();
            if (AppSession.getInstance().getConfig().getShowAd() != 0) {
                final AdManager.AdSlot slot = AdManager.getInstance().getSlot(id);
                if (slot != null) {
                    try {
                        //1-Facebook 2-AdMob
                        if (slot.type == 1) {
                            if (slot.format == 1) {
                                if (container != null && AppSession.getInstance().getConfig().getShowNativeAd() != 0) {
                                    // Declared final so the listener below can read the loaded
                                    // ad's assets and bind it to the inflated layout.
                                    final NativeAd nativeAd = new NativeAd(context, slot.unitId);
                                    nativeAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            Logger.log("AdHelperNativeAd", "onError----->" + adError.getErrorMessage() + "------" + ad.getPlacementId());
                                            // The flag is cleared before the nested call, so a
                                            // failure of the retried load does not start yet
                                            // another retry.
                                            if (retrying) {
                                                retrying = false;
                                                // retry with another native slot
                                                Random random = new Random();
                                                // nextInt(4) gives 0 to 3, so index is 1 to 4. A 2
                                                // becomes 1, which leaves slots 1, 3 and 4 with 1
                                                // drawn half the time; slot 2, which AdManager never
                                                // defines, is never requested.
                                                int index = random.nextInt(4) + 1;
                                                if (index == 2) {
                                                    index = index - 1;
                                                }
                                                loadNativeAd(index, container);
                                            }
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            Logger.log("AdHelperNativeAd", "onAdLoaded----->" + ad.getPlacementId());
                                            // The container is made visible only once an ad has
                                            // arrived; on failure its visibility is left
                                            // untouched.
                                            container.setVisibility(View.VISIBLE);
                                            //根据自定义样式展示
                                            View nativeAdLayout = LayoutInflater.from(context).inflate(R.layout.native_fb_big_ad_layout, container, false);
                                            // The layout is inflated with attachToRoot false, then
                                            // the container is emptied and given only this layout,
                                            // so a later successful load replaces the previous ad
                                            // instead of stacking under it.
                                            container.removeAllViews();
                                            container.addView(nativeAdLayout);

                                            // Create native UI using the ad metadata.
                                            ImageView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
                                            ImageView ivHint = nativeAdLayout.findViewById(R.id.iv_hint);
                                            TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
                                            TextView nativeAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
                                            MediaView nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
                                            TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
                                            Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

                                            // Set the Text.
                                            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                                            // Each text asset is copied from the same nativeAd
                                            // object that the listener closes over.
                                            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                                            nativeAdTitle.setText(nativeAd.getAdTitle());
                                            nativeAdBody.setText(nativeAd.getAdBody());

                                            // Raised above its sibling views so the hint icon is
                                            // drawn over the media view rather than behind it.
                                            ivHint.bringToFront();
                                            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                                            nativeAdMedia.setNativeAd(nativeAd);
                                            // The whole inflated layout is registered, not just
                                            // the button, so the SDK handles clicks on any part of
                                            // it.
                                            nativeAd.registerViewForInteraction(nativeAdLayout);
                                            // 获得广告选择视图
                                            LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
                                            // The AdChoices view is built from the same nativeAd
                                            // and appended to its own container inside the
                                            // inflated layout.
                                            AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                                            adChoicesContainer.addView(adChoicesView);
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {
                                            Logger.log("AdHelperNativeAd", "onAdClicked----->" + ad.getPlacementId());
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {
                                            Logger.log("AdHelperNativeAd", "onLoggingImpression----->" + ad.getPlacementId());
                                        }
                                    });
                                    nativeAd.loadAd();
                                }
                            }
                        } else if (slot.type == 2) {
                            // Unlike the Facebook branch, this one checks neither for a null
                            // container nor the separate native switch; a null container fails
                            // inside the loaded callback, and the catch there prints it.
                            if (slot.format == 1) {
                                Logger.log("googleId",slot.unitId);
                                // The unit id comes straight from the slot. Loaded assets arrive
                                // in the callback registered next, and failures go to the listener
                                // set with withAdListener.
                                AdLoader.Builder builder = new AdLoader.Builder(context, slot.unitId);
                                builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                    @Override
                                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                                        try{
                                            // The layout is inflated with no parent and cast to
                                            // UnifiedNativeAdView, so the root of ad_unified must
                                            // be that type; otherwise the cast throws, the catch
                                            // below prints it and the container is left unchanged.
                                            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context)
                                                    .inflate(R.layout.ad_unified, null);
                                            populateUnifiedNativeAd(ad, adView);
                                            // populateUnifiedNativeAd catches its own exceptions,
                                            // so the container is emptied and given the ad view
                                            // even when population stopped partway.
                                            container.removeAllViews();
                                            container.addView(adView);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Video assets start muted; these options are attached to the
                                // builder before build(), so they apply to this load.
                                VideoOptions videoOptions = new VideoOptions.Builder()
                                        .setStartMuted(true)
                                        .build();
                                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                                        .setVideoOptions(videoOptions)
                                        .build();
                                builder.withNativeAdOptions(adOptions);
                                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        if (retrying) {
                                            retrying = false;
                                            // retry with another native slot
                                            Random random = new Random();
                                            // The same draw as in the Facebook handler, except
                                            // that a 2 becomes 3, so here slots 1, 3 and 4 come up
                                            // with 3 drawn half the time.
                                            int index = random.nextInt(4) + 1;
                                            if (index == 2) {
                                                index = index + 1;
                                            }
                                            loadNativeAd(index, container);
                                        }
                                    }
                                }).build().loadAd(new AdRequest.Builder().build());
                            } else if (slot.format == 2) {
                                // The global switch was already checked on entry; banners also
                                // need their own switch. The container must be non-null because it
                                // is used right away.
                                if (AppSession.getInstance().getConfig().getShowAd() != 0
                                        && AppSession.getInstance().getConfig().getShowBannerAd() != 0) {
                                    final AdView adView = new AdView(context);
                                    adView.setAdUnitId(slot.unitId);
                                    adView.setAdSize(AdSize.BANNER);
                                    final View adLayoutView = View.inflate(context, R.layout.layout_banner_ad, null);
                                    // The banner layout is appended without clearing the
                                    // container, and the AdView is placed inside its rl_fb_banner
                                    // holder.
                                    container.addView(adLayoutView);
                                    final ImageView ivClose = adLayoutView.findViewById(R.id.iv_close);
                                    final ImageView ivHint = adLayoutView.findViewById(R.id.iv_ad_hint);
                                    final RelativeLayout fbLayout = adLayoutView.findViewById(R.id.rl_fb_banner);
                                    fbLayout.addView(adView);
                                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {

                                        @Override
                                        public void e() {
                                            super.e();
                                        }

                                        @Override
                                        public void onAdLoaded() {
                                            Logger.log("AdHelperBannerAd", "onAdLoaded----->");
                                            // Both the container and the banner layout are made
                                            // visible, then the hint and close icons are raised
                                            // above the AdView inside the holder.
                                            container.setVisibility(View.VISIBLE);
                                            adLayoutView.setVisibility(View.VISIBLE);
                                            ivHint.bringToFront();
                                            ivClose.bringToFront();
                                        }
                                    });
                                    // Closing hides the whole container, including anything else
                                    // it holds, and destroys the AdView.
                                    ivClose.setOnClickListener(v -> {
                                        container.setVisibility(View.GONE);
                                        adView.destroy();
                                    });
                                    // The request is made last, after the listener and close
                                    // button are wired up.
                                    adView.loadAd(new AdRequest.Builder().build());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载插页广告
     */
    private static void loadInterstitialAd(int id, final AdCallback listener) {

        // Both the global and the interstitial switches must be on, and the slot must have format
        // 3. The loaded ad goes only to listener.onAdLoaded, so storing it is the caller's job.
        try {
            final Context context = MyApplication.getInstant().getApplicationContext();
            if (AppSession.getInstance().getConfig().getShowAd() != 0
                    && AppSession.getInstance().getConfig().getShowInterstitialAd() != 0) {
                final AdManager.AdSlot slot = AdManager.getInstance().getSlot(id);
                if (slot != null) {
                    try{
                        if (slot.type == 1) {
                            if (slot.format == 3) {
                                Logger.log("AdHelper插屏", id);
                                // A new request is made only while AdCache.size() is at most 1;
                                // above that the call returns without loading and without
                                // notifying the listener.
                                if(AdCache.getInstance().size() <= 1){
                                    final InterstitialAd interstitialAd = new InterstitialAd(context, slot.unitId);
                                    interstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            // A load failure is only logged; the listener is not
                                            // called, so a caller waiting on this callback hears
                                            // nothing.
                                            Logger.log("AdHelperInterstitialAd", id + "onAdFailedToLoad----->" + adError.getErrorCode());
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            Logger.log("AdHelperInterstitialAd", id + "onAdLoaded----->");
                                            listener.onAdLoaded(interstitialAd);
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {
                                            Logger.log("showFacebookScreenAd","onAdClicked");
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {
                                            Logger.log("showFacebookScreenAd","onLoggingImpression");
                                        }

                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                            Logger.log("showFacebookScreenAd","onInterstitialDisplayed");
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            Logger.log("AdHelperInterstitialAd", id + "onAdClosed----->");
                                            // Closing the interstitial is reported through
                                            // onAdShown; this method never calls onAdDismissed.
                                            listener.onAdShown();
                                        }
                                    });
                                    interstitialAd.loadAd();
                                }
                            }
                        }  else if (slot.type == 2) {
                            if (slot.format == 3) {
                                Logger.log("AdHelper插屏", id);
                                if(AdCache.getInstance().size() <= 1){
                                    // The AdMob branch mirrors the Facebook one: the same size
                                    // check, failures only logged, and the close reported through
                                    // onAdShown.
                                    final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
                                    interstitialAd.setAdUnitId(slot.unitId);
                                    interstitialAd.loadAd(new AdRequest.Builder().build());
                                    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                                        @Override
                                        public void onAdLoaded() {
                                            Logger.log("AdHelperInterstitialAd", id + "onAdLoaded----->");
                                            listener.onAdLoaded(interstitialAd);
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int i) {
                                            Logger.log("AdHelperInterstitialAd", id + "onAdFailedToLoad----->" + i);
                                        }

                                        @Override
                                        public void onAdClosed() {
                                            Logger.log("AdHelperInterstitialAd", id + "onAdClosed----->");
                                            listener.onAdShown();
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * native ad.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    private static void populateUnifiedNativeAd(UnifiedNativeAd nativeAd,
                                                UnifiedNativeAdView adView) {
        // If the ad has video, the media view is used and the image view is hidden; otherwise it
        // is the reverse. After that, each asset view is registered, then filled or hidden, and
        // setNativeAd is called last, once every view is in place.
        try{
            VideoController vc = nativeAd.getVideoController();

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });

            // Both views are looked up before the choice because the one not used is set to GONE.
            com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
            ImageView mainImageView = adView.findViewById(R.id.ad_image);

            // Video content goes into the media view, otherwise the first image is shown.
            if (vc.hasVideoContent()) {
                adView.setMediaView(mediaView);
                mainImageView.setVisibility(View.GONE);
            } else {
                adView.setImageView(mainImageView);
                mediaView.setVisibility(View.GONE);

                List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();
                // With no images, the image view stays registered but gets no drawable.
                if (images != null && images.size() > 0) {
                    mainImageView.setImageDrawable(images.get(0).getDrawable());
                }
            }

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            // The casts that follow assume the headline and body are TextViews and the call to
            // action is a Button. A mismatch throws ClassCastException, the catch at the end
            // prints it, and setNativeAd is then skipped.
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            // The remaining assets may be missing, so check before displaying them.
            if (nativeAd.getIcon() == null) {
                // A missing icon collapses with GONE, while price, store, rating and advertiser
                // below use INVISIBLE and keep their space in the layout.
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            // getStarRating returns a Double, which is converted with floatValue for
            // RatingBar.setRating.
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Bind the native ad to the populated view.
            adView.setNativeAd(nativeAd);
        } catch ( Exception e){
            e.printStackTrace();
        }
    }

    public static void showHomeNativeAd(ViewGroup container) {
        // AdManager defines slot 1 as an AdMob banner (format 2), so this call shows a banner, not
        // a native ad. The same holds for slots 3, 4 and 5, used by the next three methods.
        loadNativeAd(1, container);
    }

    public static void showListNativeAd(ViewGroup container) {
        loadNativeAd(3, container);
    }

    public static void showDetailNativeAd(ViewGroup container) {
        loadNativeAd(4, container);
    }

    public static void showMineNativeAd(ViewGroup container) {
        loadNativeAd(5, container);
    }

    public static void showPairNativeAds(ViewGroup container1, ViewGroup container2) {
        // Slots 6 and 7 are AdMob native slots. The two loads run independently, so either
        // container can fill without the other.
        loadNativeAd(6, container1);
        loadNativeAd(7, container2);
    }

    public static int[] getNativeSlotIdsA() {
        // A new array is returned on each call, so callers can change it freely; all four ids are
        // AdMob native slots in AdManager.
        return new int[]{8,9,10,11};
    }

    public static int[] getNativeSlotIdsB() {
        // Ids 13 to 16, also AdMob native slots; 12 is left out and has no slot in AdManager.
        return new int[]{13,14,15,16};
    }

    public static void showNativeAd(int id, ViewGroup container) {
        // Any id is passed through; one with no slot in AdManager does nothing.
        loadNativeAd(id, container);
    }

    /**
     * 从配置的全屏广告ID中随机选一个加载
     */
    public static void loadFullScreenAd(final AdCallback listener) {

        // Unit ids come from the session config's full-screen id list, not from AdManager, and the
        // network is chosen from the text of the picked id.
        try{
            final Context context = MyApplication.getInstant().getApplicationContext();
            // If getFullAdId() returned null, the size call would throw, the catch below would
            // print it, and the listener would never be called.
            if (AppSession.getInstance().getConfig().getShowAd() != 0
                    && AppSession.getInstance().getConfig().getShowInterstitialAd() != 0
                    && AppSession.getInstance().getConfig().getFullAdId().size() != 0) {
                List<String> adIdList = AppSession.getInstance().getConfig().getFullAdId();

                String adId;
                // A single id skips the random draw. With three ids, nextInt(3) returns 0, 1 or 2,
                // each equally likely.
                if (adIdList.size() == 1) {
                    adId = adIdList.get(0);
                } else {
                    adId = adIdList.get(new Random().nextInt(adIdList.size()));
                }
                    // Facebook ids contain "_", AdMob ids do not
                    if (adId.contains("_")){
                        final InterstitialAd interstitialAd = new InterstitialAd(context, adId);
                        interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Logger.log("AdHelperInterstitialAd", adId + "onAdFailedToLoad----->" + adError.getErrorCode());
                                // A load failure is reported through onAdDismissed, the same
                                // callback the disabled branch uses, so the caller gets a callback
                                // on failure too.
                                listener.onAdDismissed();
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                Logger.log("AdHelperInterstitialAd", adId + "onAdLoaded----->");
                                // The listener is told first, then the ad is stored as AdCache's
                                // current entry, where showCachedAd picks it up.
                                listener.onAdLoaded(interstitialAd);
                                AdCache.getInstance().setCurrent(interstitialAd);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                Logger.log("showFacebookScreenAd","onAdClicked");
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                Logger.log("showFacebookScreenAd","onLoggingImpression");
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                Logger.log("showFacebookScreenAd","onInterstitialDisplayed");
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                Logger.log("AdHelperInterstitialAd", adId + "onAdClosed----->");
                                listener.onAdShown();
                            }
                        });
                        interstitialAd.loadAd();
                    } else {
                        // The AdMob branch mirrors the Facebook one: failure goes to
                        // onAdDismissed, a loaded ad goes to the listener and the current entry,
                        // and the close goes to onAdShown.
                        final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
                        interstitialAd.setAdUnitId(adId);
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                Logger.log("AdHelperInterstitialAdGP", adId + "onAdLoaded----->");
                                listener.onAdLoaded(interstitialAd);
                                AdCache.getInstance().setCurrent(interstitialAd);
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                Logger.log("AdHelperInterstitialAdGP", adId + "onAdFailedToLoad----->" + i);
                                listener.onAdDismissed();
                            }

                            @Override
                            public void onAdClosed() {
                                Logger.log("AdHelperInterstitialAdGP", adId + "onAdClosed----->");
                                listener.onAdShown();
                            }
                        });
                    }
            }else{
                // When ads are switched off or the id list is empty, onAdDismissed is called at
                // once, before this method returns.
                listener.onAdDismissed();
            }
        }catch ( Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 展示缓存的全屏广告
     *
     * @param listener
     * @param fbListener
     * @return 是否有广告被展示
     */
    public static boolean showCachedAd(final com.google.android.gms.ads.AdListener listener, final InterstitialAdListener fbListener) {
        // Returns true only when a cached ad was found and show() returned without throwing. If it
        // throws, the entry stays set and false is returned.
        boolean result = false;
        try{
            //总是从缓存池去取
            Object ad = AdCache.getInstance().getCurrent();
            if (ad != null) {
                // The caller's listener for the ad's network is installed just before show(),
                // replacing the one set at load time, so the caller receives the ad's later
                // events.
                if (ad instanceof com.google.android.gms.ads.InterstitialAd) {
                    ((com.google.android.gms.ads.InterstitialAd) ad).setAdListener(listener);
                    ((com.google.android.gms.ads.InterstitialAd) ad).show();
                } else {
                    ((InterstitialAd) ad).setAdListener(fbListener);
                    ((InterstitialAd) ad).show();
                }
                // Cleared after showing, so the same ad object is never handed out twice.
                AdCache.getInstance().setCurrent(null);
                result = true;
            }
        }catch ( Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static void preloadSplashAd() {
        // Slot 18 is loaded through loadInterstitialAd, and the ad is stored in AdCache's splash
        // entry for showCachedInterstitialAd. onAdShown hands this callback to
        // AdCallbacks.registerCallback.
        loadInterstitialAd(18,new AdHelper.AdCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                AdCache.getInstance().setSplash(ad);
            }

            @Override
            public void onAdShown() {
                AdCallbacks.registerCallback(this);
            }

            @Override
            public void onAdDismissed() {
                AdCallbacks.unregisterCallback(this);
            }
        });
    }

    public static void showCachedInterstitialAd(final FbInterstitialListener listener, final com.google.android.gms.ads.AdListener admobListener) {
        try{
            // With nothing cached, admobListener.onAdClosed() is called directly, so the caller
            // proceeds as if an ad had closed.
            Object splashAd = AdCache.getInstance().getSplash();
            // The splash entry takes its own pair of listeners. The Facebook one is typed
            // FbInterstitialListener, which extends InterstitialAdListener and so is accepted by
            // setAdListener.
            if (splashAd != null) {
                if (splashAd instanceof com.google.android.gms.ads.InterstitialAd) {
                    ((com.google.android.gms.ads.InterstitialAd) splashAd).setAdListener(admobListener);
                    ((com.google.android.gms.ads.InterstitialAd) splashAd).show();
                } else {
                    ((InterstitialAd) splashAd).setAdListener(listener);
                    ((InterstitialAd) splashAd).show();
                }
                // Cleared only after show() returns; if show() throws, the catch leaves the splash
                // entry in place.
                AdCache.getInstance().setSplash(null);
            } else {
                admobListener.onAdClosed();
            }
        }catch ( Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every caller shares AdCache's single slot entry, so each load stores its ad there through
     * setSlot, whatever id it came from.
     */
    private static void preloadAdSlot(int slot) {
        loadInterstitialAd(slot, new AdHelper.AdCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                AdCache.getInstance().setSlot(ad);
            }

            @Override
            public void onAdShown() {
                AdCallbacks.registerCallback(this);
            }

            @Override
            public void onAdDismissed() {
                AdCallbacks.unregisterCallback(this);
            }
        });
    }

    /**
     * The home and exit preloads go straight to the request, without the release step that the
     * next three methods take first.
     */
    public static void preloadHomeAd() { preloadAdSlot(19); }

    /**
     * releaseCachedAd runs first, showing and clearing any ad still held in the slot entry before
     * slot 20 is requested; the result and plan preloads do the same for 21 and 22.
     */
    public static void preloadListAd() { releaseCachedAd();preloadAdSlot(20); }

    public static void preloadResultAd() { releaseCachedAd();preloadAdSlot(21); }

    public static void preloadPlanAd() { releaseCachedAd();preloadAdSlot(22); }

    public static void preloadExitAd() { preloadAdSlot(23); }

    public static void releaseCachedAd() {
        try{
            // Makes the same no-argument SDK calls that showCachedAd uses, then clears the slot
            // entry, so the same ad is shown only once.
            Object ad = AdCache.getInstance().getSlot();
            // An empty slot entry makes this a no-op; if show() throws, the entry is kept and the
            // catch prints the error.
            if (ad != null) {
                if (ad instanceof com.google.android.gms.ads.InterstitialAd) {
                    ((com.google.android.gms.ads.InterstitialAd) ad).show();
                } else {
                    ((InterstitialAd) ad).show();
                }
                AdCache.getInstance().setSlot(null);
            }
        }catch ( Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Receives loaded interstitials as Object, either a Facebook InterstitialAd or an AdMob
     * InterstitialAd, so implementers must check the type. The loaders call onAdShown when the
     * interstitial closes; only loadFullScreenAd calls onAdDismissed, on load failure or when ads
     * are off.
     */
    public interface AdCallback {
        void onAdLoaded(Object ad);
        void onAdShown();
        void onAdDismissed();
    }

    public static void onLoadMore() {
    }

}
