/*
 * Connects OneFragment's three bound fields to views inside a given root. The constructor looks
 * each one up by id and type, and unbind clears them. Construction fails when a view is missing or
 * has the wrong type. unbind works once, and a second call throws IllegalStateException.
 */
package com.drarerix.lovelydoctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.lovelydoctor.R;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  @UiThread
  public OneFragment_ViewBinding(OneFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.one_fragment_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.one_fragment_recycler, "field 'recyclerView'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.one_fragment_banner, "field 'adView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.adView = null;
  }
}
