/*
 * Hosts the app's main screen: a drawer whose header shows the session user's avatar and nickname,
 * a two-tab pager of fragments, and several ad slots that are filled a second after creation.
 * Building the tabs and header waits on AdHelper.showCachedAd: when it returns true, its ad
 * callbacks build them, and otherwise they are built at once. Tapping the header opens the
 * nickname and avatar editor with request code 1, and a result of 11 refreshes the header from the
 * session. Pressing back shows an overlay for half a second, then an interstitial, and the exit
 * dialog opens when that ad is closed or dismissed.
 */
package com.drarerix.lovelydoctor.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.statusbar.compat.StatusBarHelper;
import com.drarerix.lovelydoctor.R;
import com.drarerix.lovelydoctor.a.AdHelper;
import com.drarerix.lovelydoctor.a.AdListenerStubs;
import com.drarerix.lovelydoctor.a.FbInterstitialListener;
import com.drarerix.lovelydoctor.utils.AppSession;
import com.drarerix.lovelydoctor.utils.Logger;
import com.drarerix.lovelydoctor.bean.UserInfo;
import com.drarerix.lovelydoctor.ui.adapter.FragmentAdapter;
import com.drarerix.lovelydoctor.ui.base.BaseFragment;
import com.drarerix.lovelydoctor.ui.fragment.OneFragment;
import com.drarerix.lovelydoctor.ui.fragment.TwoFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
	@BindView(R.id.main_drawer_layout)
	DrawerLayout mDrawerLayout;
	@BindView(R.id.main_navgation_view)
	NavigationView mNavigationView;
	@BindView(R.id.main_viewpager)
	ViewPager viewPager;
	@BindView(R.id.main_tablayout)
	TabLayout tabLayout;
	@BindView(R.id.main_toolbar_text)
	TextView toolbarText;
	@BindView(R.id.main_exit)
	RelativeLayout exitLayout;
	@BindView(R.id.main_native_ad1)
	RelativeLayout nativeAdView1;
	@BindView(R.id.main_native_ad2)
	RelativeLayout nativeAdView2;
	@BindView(R.id.main_banner_ad)
	RelativeLayout bannerAdView;
	
	private FragmentAdapter pagerAdapter;
	private List<BaseFragment> fragments = new ArrayList<>();
	private ImageView headImage;
	private TextView nicknameView;
	/**
	 * Avatar drawables indexed by UserInfo.headNum, so headNum must stay within 0..8; any value
	 * outside that range throws when the header is drawn.
	 */
	private int[] headImages = {R.mipmap.head_1, R.mipmap.head_2, R.mipmap.head_3, R.mipmap.head_4, R.mipmap.head_5,
			R.mipmap.head_6, R.mipmap.head_7, R.mipmap.head_8, R.mipmap.head_9};
	/**
	 * Counts tab selections for the activity's whole lifetime. setupTabs never resets it, so the
	 * list ad is preloaded on only the first two selections, across all rebuilds.
	 */
	private int tabSwitchCount = 0;
	
	@OnClick({R.id.main_toolbar_menu, R.id.main_toolbar_setting})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.main_toolbar_menu:
				// The drawer opening is posted with zero delay, so it runs on a later pass of the
				// main loop, after this click event has returned.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mDrawerLayout.openDrawer(mNavigationView);
					}
				}, 0);
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Binding has to happen before the ad listeners or setupTabs touch any of the annotated
		// view fields.
		ButterKnife.bind(this);
		
		// On API 21+ the content is laid out behind the status bar, and the bar is made transparent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			View decorView = getWindow().getDecorView();
			int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			decorView.setSystemUiVisibility(option);
			StatusBarHelper.setColor(this, Color.TRANSPARENT);
		}
		
		// When this returns true, the tabs and header are built only by the listener callbacks
		// below that call setupTabs, each ad's close among them. The empty overrides build
		// nothing.
		boolean success = AdHelper.showCachedAd(new com.google.android.gms.ads.AdListener() {
			@Override
			public void a() {
				super.a();
				setupTabs();
				updateHeader();
			}
			
			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				setupTabs();
				updateHeader();
			}
			
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				setupTabs();
				updateHeader();
			}
		}, new InterstitialAdListener() {
			// Display, click and impression events build nothing; the screen is built on
			// dismissal, error or load.
			@Override
			public void onInterstitialDisplayed(Ad ad) {
			
			}
			
			@Override
			public void onInterstitialDismissed(Ad ad) {
				setupTabs();
				updateHeader();
			}
			
			@Override
			public void onError(Ad ad, AdError adError) {
				setupTabs();
				updateHeader();
			}
			
			@Override
			public void onAdLoaded(Ad ad) {
				setupTabs();
				updateHeader();
			}
			
			@Override
			public void onAdClicked(Ad ad) {
			
			}
			
			@Override
			public void onLoggingImpression(Ad ad) {
			
			}
		});
		
		// On a false result the screen is built here directly, instead of waiting for an ad
		// callback.
		if (!success) {
			setupTabs();
			updateHeader();
		}
		
		// One second after creation, the ad slots are filled and further ads are preloaded,
		// whether or not the tabs have been built yet.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				AdHelper.showDetailNativeAd(bannerAdView);
				AdHelper.showPairNativeAds(nativeAdView1, nativeAdView2);
				AdHelper.preloadHomeAd();
				AdHelper.preloadSplashAd();
			}
		}, 1000);
	}
	
	/**
	 * Reads the session user, which must be a non-null UserInfo, and fills the first drawer header
	 * view. The looked-up views are kept in fields because onActivityResult updates them later, so
	 * that method relies on this one having run first. Both views get this activity as their click
	 * listener, which opens the editor.
	 */
	private void updateHeader() {
		UserInfo info = (UserInfo) AppSession.getInstance().getUser();
		headImage = mNavigationView.getHeaderView(0).findViewById(R.id.main_header_headImg);
		Glide.with(MainActivity.this).load(headImages[info.headNum]).into(headImage);
		headImage.setOnClickListener(this);
		nicknameView = mNavigationView.getHeaderView(0).findViewById(R.id.main_header_nickname);
		nicknameView.setText(info.nickName);
		nicknameView.setOnClickListener(this);
	}
	
	private void setupTabs() {
		// setupTabs can run from more than one ad callback, so the old fragments and tabs are
		// cleared before the rebuild instead of being duplicated.
		fragments.clear();
		tabLayout.removeAllTabs();
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		
		fragments.add(new OneFragment());
		fragments.add(new TwoFragment());
		pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, this);
		viewPager.setAdapter(pagerAdapter);
		// With two fragments the limit is 1, so the page not on screen stays alive instead of
		// being recreated on each swipe.
		viewPager.setOffscreenPageLimit(fragments.size() - 1);
		tabLayout.setupWithViewPager(viewPager);
		viewPager.setCurrentItem(0);
		
		// The item string array must hold at least as many entries as there are tabs (two here),
		// or indexing it throws.
		String[] items = getResources().getStringArray(R.array.item);
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null) {
				tab.setText(items[i]);
			}
		}
		
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// The count is incremented before the check, so the first selection makes it 1 and
				// the second makes it 2, and both preload; from the third selection on, nothing is
				// preloaded.
				tabSwitchCount++;
				if (tabSwitchCount < 3) {
					AdHelper.preloadListAd();
				}
				
				viewPager.setCurrentItem(tab.getPosition());
			}
			
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			
			}
			
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		// Both header views route here. A home ad is preloaded before the editor opens, and
		// request code 1 is matched in onActivityResult.
		AdHelper.preloadHomeAd();
		startActivityForResult(new Intent(this, EditNicknameOrHeadActivity.class), 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 11 with request 1 reloads the avatar and nickname from the session into the views
		// saved by updateHeader. Result 10 only logs the request code, and any other result is
		// ignored.
		if (resultCode == 11) {
			if (requestCode == 1) {
				UserInfo info = (UserInfo) AppSession.getInstance().getUser();
				Glide.with(MainActivity.this).load(headImages[info.headNum]).into(headImage);
				nicknameView.setText(info.nickName);
			}
		} else if (resultCode == 10) {
			Logger.log("requestCode", requestCode);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true, so the activity is not finished here;
		// leaving goes through the exit dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLayout.setVisibility(View.VISIBLE);
			// After 500 ms the overlay is hidden and the interstitial is requested. The exit
			// dialog opens from the first listener's dismissal or the second listener's close.
			new Handler().postDelayed(() -> {
				exitLayout.setVisibility(View.GONE);
				AdHelper.showCachedInterstitialAd(new FbInterstitialListener() {
					@Override
					public void onInterstitialDismissed(Ad ad) {
						showExitDialog();
					}
					
					@Override
					public void onAdLoaded(Ad ad) {
						AdListenerStubs.onAdLoaded(this, ad);
					}
					
					@Override
					public void onError(Ad ad, AdError error) {
						AdListenerStubs.onAdFailedToLoad(this, ad, error);
					}
					
					@Override
					public void onAdClicked(Ad ad) {
						AdListenerStubs.onAdClicked(this, ad);
					}
					
					@Override
					public void onLoggingImpression(Ad ad) {
						AdListenerStubs.onLoggingImpression(this, ad);
					}
					
					@Override
					public void onInterstitialDisplayed(Ad ad) {
						AdListenerStubs.onInterstitialDisplayed(this, ad);
					}
				}, new com.google.android.gms.ads.AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						showExitDialog();
					}
				});
			}, 500);
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * The dialog cannot be cancelled by back or by an outside tap, so one of its buttons must be
	 * chosen. The positive button, labelled with the cancel string, keeps the user here and
	 * preloads a splash ad. The negative button, labelled ok, finishes the activity.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.main_exit));
		builder.setCancelable(false);
		
		builder.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AdHelper.preloadSplashAd();
			}
		});
		
		builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		
		builder.show();
	}
}
