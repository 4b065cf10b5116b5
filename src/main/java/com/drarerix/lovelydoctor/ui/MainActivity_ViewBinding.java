/*
 * Connects MainActivity's annotated fields and its click method to views inside the given source
 * view, and undoes those links in unbind. The constructor looks up each field's view by id and
 * casts it. It then gives the toolbar menu and setting views debouncing listeners that pass the
 * tapped view to target.click. The two clickable views are kept in fields so that unbind can
 * remove their listeners.
 */
package com.drarerix.lovelydoctor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.lovelydoctor.R;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;
	
	private View menuView;
	private View settingView;
	
	@UiThread
	public MainActivity_ViewBinding(final MainActivity target, View source) {
		this.target = target;
		
		// findRequiredViewAsType throws when the id is absent from the source view or the view has
		// another type; the quoted text names the field in that error.
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'viewPager'", ViewPager.class);
		target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
		target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.main_navgation_view, "field 'mNavigationView'", NavigationView.class);
		target.toolbarText = Utils.findRequiredViewAsType(source, R.id.main_toolbar_text, "field 'toolbarText'", TextView.class);
		target.exitLayout = Utils.findRequiredViewAsType(source, R.id.main_exit, "field 'exitLayout'", RelativeLayout.class);
		target.nativeAdView1 = Utils.findRequiredViewAsType(source, R.id.main_native_ad1, "field 'nativeAdView1'", RelativeLayout.class);
		target.nativeAdView2 = Utils.findRequiredViewAsType(source, R.id.main_native_ad2, "field 'nativeAdView2'", RelativeLayout.class);
		target.bannerAdView = Utils.findRequiredViewAsType(source, R.id.main_banner_ad, "field 'bannerAdView'", RelativeLayout.class);
		
		menuView = Utils.findRequiredView(source, R.id.main_toolbar_menu, "method 'click'");
		// DebouncingOnClickListener ignores repeat clicks that arrive before the main loop's next
		// pass, so a fast double tap reaches click only once.
		menuView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		
		settingView = Utils.findRequiredView(source, R.id.main_toolbar_setting, "method 'click'");
		settingView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
	}

  @Override
  @CallSuper
  public void unbind() {
	  MainActivity target = this.target;
	  // target also serves as the bound flag: a second unbind finds it null and throws. It is
	  // cleared before the fields are, so the check holds from that point on.
	  if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
	  }
		this.target = null;
	
	  target.tabLayout = null;
	  target.viewPager = null;
	  target.mDrawerLayout = null;
	  target.mNavigationView = null;
	  target.toolbarText = null;
	  target.exitLayout = null;
	  target.nativeAdView1 = null;
	  target.nativeAdView2 = null;
	  target.bannerAdView = null;
	
	  // Removing the listeners drops their references to the activity before the view fields
	  // themselves are cleared.
	  menuView.setOnClickListener(null);
	  menuView = null;
	  settingView.setOnClickListener(null);
	  settingView = null;
  }
}
