// Stand-in for a Google Mobile Ads unified native ad; never delivered, its assets are null (see README).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.i;

import java.util.List;

public class g {
    private final i videoController = new i();

    public String a() {
        return null;
    }

    public String c() {
        return null;
    }

    public String e() {
        return null;
    }

    public String f() {
        return null;
    }

    public String h() {
        return null;
    }

    public String i() {
        return null;
    }

    public Double g() {
        return null;
    }

    public com.google.android.gms.ads.formats.a_2.b d() {
        return null;
    }

    public List<com.google.android.gms.ads.formats.a_2.b> b() {
        return null;
    }

    public i j() {
        return videoController;
    }

    /** Called when a unified native ad has loaded. */
    public interface a_2 {
        void a(g ad);
    }
}
