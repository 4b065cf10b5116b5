// Stand-in for a Facebook Audience Network ad, as its listeners see it (see README).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
