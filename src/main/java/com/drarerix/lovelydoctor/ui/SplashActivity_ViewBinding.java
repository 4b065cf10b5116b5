/*
 * Wires SplashActivity's six view fields to the views under a given root and clears them again.
 * The constructor looks up each view by id and casts it to the field's type. unbind nulls the same
 * fields and drops the target, so it can run only once.
 */
package com.drarerix.lovelydoctor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.lovelydoctor.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // A view that is missing or of another type makes the lookup throw, and the quoted field name
    // appears in that error.
    target.backgroundImgDown = Utils.findRequiredViewAsType(source, R.id.splash_img_down, "field 'backgroundImgDown'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.splash_app_name, "field 'textView'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.splash_linear, "field 'linearLayout'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.splash_time, "field 'time'", TextView.class);
    target.adImg = Utils.findRequiredViewAsType(source, R.id.splash_ad_img, "field 'adImg'", ImageView.class);
    target.splash_bg = Utils.findRequiredViewAsType(source, R.id.splash_bg, "field 'splash_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImgDown = null;
    target.textView = null;
    target.linearLayout = null;
    target.time = null;
    target.adImg = null;
    target.splash_bg = null;
  }
}
