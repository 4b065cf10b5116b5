/*
 * Singleton table that maps integer slot ids to AdSlot records, each holding a network type, an ad
 * format and a unit id. initAds initializes the Google Mobile Ads SDK and fills the table; until
 * it runs, getSlot returns null for every id and AdHelper's loaders do nothing. Every slot it
 * defines is an AdMob slot (type 2), and ids 2 and 12 are left undefined.
 */
package com.drarerix.lovelydoctor.a;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;

/**
 * 管理 ID跟广告的关系
 */
public class AdManager {

    /**
     * The holder class loads on the first getInstance call, so the instance is built lazily and
     * exactly once by class initialization.
     */
    private static class InstanceHolder {
        private static final AdManager instance = new AdManager();
    }

    public static AdManager getInstance() {
        return InstanceHolder.instance;
    }

    public AdSlot getSlot(int id) {
        // Returns null for any id that initAds did not put, such as 2 or 12.
        return slots.get(id);
    }

    public class AdSlot {
        public int type;
        public int format;
        public String unitId;

        public AdSlot(int type, int format, String unitId) {
            this.type = type;
            this.format = format;
            this.unitId = unitId;
        }
    }

    private HashMap<Integer, AdSlot> slots = new HashMap<>();

    private AdManager() {}

    public void initAds(Context context) {
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");

        //类型 1-fb 2-g; 格式 1-native 2-banner 3-插屏
        //横幅
        slots.put(1, new AdSlot(2, 2, "YOUR_AD_UNIT_ID_01"));
        // Ids 1, 3, 4 and 5 are banners (format 2), so AdHelper's home, list, detail and mine
        // calls that use them take its banner branch.
        slots.put(3, new AdSlot(2, 2, "YOUR_AD_UNIT_ID_02"));
        slots.put(4, new AdSlot(2, 2, "YOUR_AD_UNIT_ID_03"));
        slots.put(5, new AdSlot(2, 2, "YOUR_AD_UNIT_ID_04"));
        //成对
        slots.put(6, new AdSlot(2, 1, "YOUR_AD_UNIT_ID_05"));
        slots.put(7, new AdSlot(2, 1, "YOUR_AD_UNIT_ID_06"));

        slots.put(8, new AdSlot(2, 1, "YOUR_AD_UNIT_ID_07"));
        slots.put(9, new AdSlot(2, 1, "YOUR_AD_UNIT_ID_08"));

        slots.put(10, new AdSlot(2, 1, "YOUR_AD_UNIT_ID_09"));
        // Unit ids repeat across slots: 11 shares the unit of 6, and 13 to 16 share those of 7 to
        // 10.
        slots.put(11, new AdSlot(2, 1, "YOUR_AD_UNIT_ID_05"));

        slots.put(13, new AdSlot(2, 1, "YOUR_AD_UNIT_ID_06"));
        slots.put(14, new AdSlot(2, 1, "YOUR_AD_UNIT_ID_07"));
        slots.put(15, new AdSlot(2, 1, "YOUR_AD_UNIT_ID_08"));
        slots.put(16, new AdSlot(2, 1, "YOUR_AD_UNIT_ID_09"));

        //全屏
        slots.put(17, new AdSlot(2, 3, "YOUR_AD_UNIT_ID_10"));
        slots.put(18, new AdSlot(2, 3, "YOUR_AD_UNIT_ID_11"));

        //插屏
        slots.put(19, new AdSlot(2, 3, "YOUR_AD_UNIT_ID_12"));
        slots.put(20, new AdSlot(2, 3, "YOUR_AD_UNIT_ID_13"));
        slots.put(21, new AdSlot(2, 3, "YOUR_AD_UNIT_ID_14"));
        slots.put(22, new AdSlot(2, 3, "YOUR_AD_UNIT_ID_15"));
        slots.put(23, new AdSlot(2, 3, "YOUR_AD_UNIT_ID_16"));

    }
}
