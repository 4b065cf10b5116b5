/*
 * Connects QuotationDetailActivity's toolbar, pager and ad-container fields and its click method
 * to views inside the source view, and undoes those links in unbind. The copy and share layouts
 * get debouncing listeners that pass the tapped view to target.click, which switches on its id.
 * The two layouts are held in fields so unbind can detach their listeners, and a second unbind
 * finds target null and throws.
 */
package com.drarerix.lovelydoctor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.lovelydoctor.R;

public class QuotationDetailActivity_ViewBinding implements Unbinder {
	private QuotationDetailActivity target;
	
	private View copyLayoutView;
	private View shareLayoutView;
	
	@UiThread
	public QuotationDetailActivity_ViewBinding(final QuotationDetailActivity target, View source) {
		this.target = target;
		
		// Each lookup throws if the id is missing from source or the view has another type, and
		// the message names the field.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.quotations_detail_toolbar, "field 'toolbar'", Toolbar.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.quotations_detail_viewPaper, "field 'viewPager'", ViewPager.class);
		target.adView = Utils.findRequiredViewAsType(source, R.id.quotations_detail_banner, "field 'adView'", RelativeLayout.class);
		
		copyLayoutView = Utils.findRequiredView(source, R.id.quotations_detail_copy_layout, "method 'click'");
		// Debouncing ignores repeat taps that arrive before the main loop's next pass, so a double
		// tap does not copy or request permissions twice.
		copyLayoutView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		
		shareLayoutView = Utils.findRequiredView(source, R.id.quotations_detail_share_layout, "method 'click'");
		shareLayoutView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
	}

  @Override
  @CallSuper
  public void unbind() {
	  QuotationDetailActivity target = this.target;
	  if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
	  }
		this.target = null;
	
	  target.toolbar = null;
	  target.viewPager = null;
	  target.adView = null;
	
	  copyLayoutView.setOnClickListener(null);
	  copyLayoutView = null;
	  shareLayoutView.setOnClickListener(null);
	  shareLayoutView = null;
  }
}
