// Stand-in for the Facebook Audience Network interstitial ad listener (see README).
package com.facebook.ads;

public interface i {
    void a(a_2 ad, b error);

    void a(a_2 ad);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
