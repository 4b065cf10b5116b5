// Stand-in for the Facebook Audience Network native ad listener (see README).
package com.facebook.ads;

public interface c {
    void a(a_2 ad, b error);

    void a(a_2 ad);

    void b(a_2 ad);

    void c(a_2 ad);
}
