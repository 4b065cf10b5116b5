package com.drarerix.lovelydoctor.ui.quotation;

import com.drarerix.lovelydoctor.ui.base.BaseView;

/**
 * Splash callbacks: show a short message, or show or hide the loading state.
 */
public interface SplashView extends BaseView {
    void showToast(String msg);
    void showLoading(boolean show);
}
