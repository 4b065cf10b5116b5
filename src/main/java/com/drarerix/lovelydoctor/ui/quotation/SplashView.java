package com.drarerix.lovelydoctor.ui.quotation;

import com.drarerix.lovelydoctor.ui.base.BaseView;

/**
 * Splash callbacks: whether the index loaded, and the user id for this device (null on error).
 */
public interface SplashView extends BaseView {
    void onIndexLoaded(boolean success);
    void onUserIdLoaded(String userId);
}
