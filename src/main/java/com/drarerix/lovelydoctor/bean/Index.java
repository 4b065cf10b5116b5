/*
 * Holds the remote configuration: integer flags for each ad format, a list of native ad ids and a
 * URL. Gson fills it from the JSON keys named in the SerializedName annotations. AppSession stores
 * it as JSON under "index" and reads it back through getConfig. The flags are plain ints, and the
 * code that reads them decides what each value means.
 */
package com.drarerix.lovelydoctor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Index {

    /**
     * Field names differ from their JSON keys. Renaming a field keeps parsing intact, but changing
     * a key breaks parsing of both received and already stored data.
     */
    @SerializedName("show_ad")
    private int showAd;
    @SerializedName("ad_video")
    private int showVideoAd;
    @SerializedName("ad_banner")
    private int showBannerAd;
    @SerializedName("ad_interstitial")
    private int showInterstitialAd;
    @SerializedName("ad_native")
    private int showNativeAd;
    /**
     * Read from the key "native". Gson leaves it null when the key is absent from the JSON.
     */
    @SerializedName("native")
    private List<String> fullAdId;

    @SerializedName("url")
    private String url;

    @Override
    public String toString() {
        return "Index{" +
                "showAd=" + showAd +
                ", showVideoAd=" + showVideoAd +
                ", showBannerAd=" + showBannerAd +
                ", showInterstitialAd=" + showInterstitialAd +
                ", showNativeAd=" + showNativeAd +
                ", fullAdId=" + fullAdId +
                ", url='" + url + '\'' +
                '}';
    }

    public int getShowAd() {
        return showAd;
    }

    public void setShowAd(int showAd) {
        this.showAd = showAd;
    }

    public int getShowVideoAd() {
        return showVideoAd;
    }

    public void setShowVideoAd(int showVideoAd) {
        this.showVideoAd = showVideoAd;
    }

    public int getShowBannerAd() {
        return showBannerAd;
    }

    public void setShowBannerAd(int showBannerAd) {
        this.showBannerAd = showBannerAd;
    }

    public int getShowInterstitialAd() {
        return showInterstitialAd;
    }

    public void setShowInterstitialAd(int showInterstitialAd) {
        this.showInterstitialAd = showInterstitialAd;
    }

    public int getShowNativeAd() {
        return showNativeAd;
    }

    public void setShowNativeAd(int showNativeAd) {
        this.showNativeAd = showNativeAd;
    }

    public List<String> getFullAdId() {
        return fullAdId;
    }

    public void setFullAdId(List<String> fullAdId) {
        this.fullAdId = fullAdId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
