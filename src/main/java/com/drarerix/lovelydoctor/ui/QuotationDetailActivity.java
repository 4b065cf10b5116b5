/*
 * Shows a swipeable pager of quotation pages, each an image sized to the screen width with its
 * title. The pages are built from the list, position, page and type passed in the starting intent.
 * Entries whose content is null get no page and are removed from the list, so the list and the
 * pages share indexes and currentPosition serves both. Reaching the last page asks the presenter
 * for the next batch, which comes back through showQuotations and is appended. Copy puts the
 * current title on the clipboard; share requests storage permissions, has the presenter download
 * the image, and reports the outcome through showDownloadResult.
 */
package com.drarerix.lovelydoctor.ui;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarerix.lovelydoctor.R;
import com.drarerix.lovelydoctor.a.AdHelper;
import com.drarerix.lovelydoctor.utils.Logger;
import com.drarerix.lovelydoctor.utils.ScreenUtil;
import com.drarerix.lovelydoctor.utils.ToastUtil;
import com.drarerix.lovelydoctor.bean.MyQuotations;
import com.drarerix.lovelydoctor.ui.adapter.ViewPagerAdapter;
import com.drarerix.lovelydoctor.ui.base.BaseActivity;
import com.drarerix.lovelydoctor.ui.base.BasePresenter;
import com.drarerix.lovelydoctor.ui.quotation.QuotationDetailView;
import com.drarerix.lovelydoctor.ui.presenter.QuotationDetailPresenter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuotationDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, QuotationDetailView {
	@BindView(R.id.quotations_detail_toolbar)
	Toolbar toolbar;
	@BindView(R.id.quotations_detail_viewPaper)
	ViewPager viewPager;
	@BindView(R.id.quotations_detail_banner)
	RelativeLayout adView;
	
	private ViewPagerAdapter pagerAdapter;
	private List<MyQuotations> quotations;
	private List<View> pageViews = new ArrayList<>();
	private int currentPosition;
	private int pageIndex;
	private int listType;
	private ProgressDialog loadingDialog;
	
	/**
	 * Delegates to createPresenter, whose QuotationDetailPresenter type matches the casts applied
	 * to getPresenter() in click and onPageSelected.
	 */
	@Override
	public BasePresenter initPresenter() {
		return createPresenter();
	}
	
	@OnClick({R.id.quotations_detail_copy_layout, R.id.quotations_detail_share_layout})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.quotations_detail_copy_layout:
				// Copy reads the entry at currentPosition, which is valid because the list was
				// pruned to match the pages. The confirmation waits one second and is skipped if
				// the activity is finishing by then.
				AdHelper.preloadResultAd();
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText("SweetLovelyDoctor", quotations.get(currentPosition).t.title));
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!isFinishing()) showMessage(QuotationDetailActivity.this, getString(R.string.copy_success));
					}
				}, 1000);
				break;
			case R.id.quotations_detail_share_layout:
				AdHelper.preloadPlanAd();
				// Request code 100 is checked in both callbacks. The image is downloaded only
				// after the storage permissions are granted, and the result arrives in
				// showDownloadResult.
				AndPermission.with(this).permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").requestCode(100).callback(new PermissionListener() {
					@Override
					public void onSucceed(int requestCode, @android.support.annotation.NonNull List<String> grantedPermissions) {
						if (requestCode == 100) {
							QuotationDetailPresenter presenter = (QuotationDetailPresenter) getPresenter();
							presenter.downloadImage(quotations.get(currentPosition).t.pic);
						}
					}
					
					@Override
					public void onFailed(int requestCode, @android.support.annotation.NonNull List<String> deniedPermissions) {
						if (requestCode == 100) {
							showMessage(QuotationDetailActivity.this, getString(R.string.permission_fail));
						}
					}
				}).start();
				break;
		}
	}
	
	public QuotationDetailPresenter createPresenter() {
		return new QuotationDetailPresenter();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_quotation_detail;
	}
	
	@Override
	public Toolbar getToolbar() {
		return toolbar;
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.detail_info);
	}
	
	@Override
	public void initView() {
		AdHelper.releaseCachedAd();
		
		quotations = (List<MyQuotations>) getIntent().getSerializableExtra("data");
		currentPosition = getIntent().getIntExtra("position", 0);
		pageIndex = getIntent().getIntExtra("page", 0);
		// Missing extras fall back to position 0, page 0 and type 1. onPageSelected sends the page
		// and type to the presenter when it asks for more entries.
		listType = getIntent().getIntExtra("type", 1);
		
		// Entries without content get no page, so each one before the tapped entry moves it one page back.
		if (quotations != null) for (MyQuotations q : quotations.subList(0, currentPosition)) if (q.t == null) currentPosition--;
		// For example, with entries [A, null, B, C] and position 2, the one null entry ahead moves
		// the position to 1, which is B's page once the three pages A, B and C are built.
		pageViews.addAll(buildPageViews(quotations));
		pagerAdapter = new ViewPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);
		// The position now indexes the pruned list, so the pager opens on the tapped quotation. A
		// position past the last page (a trailing ad row) is taken back to the page the pager shows.
		viewPager.setCurrentItem(currentPosition);
		currentPosition = viewPager.getCurrentItem();
		
		// The dialog is created once here and shown by onPageSelected. It cannot be cancelled, so
		// showQuotations has to dismiss it.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getString(R.string.loading));
		loadingDialog.setCancelable(false);
		
		AdHelper.showMineNativeAd(adView);
	}
	
	/**
	 * Builds one page per entry with content and returns the pages in list order. Each image loads
	 * asynchronously and sizes its view when the bitmap arrives. An exception stops the build, and
	 * the pages made so far are returned.
	 */
	private List<View> buildPageViews(List<MyQuotations> quotations) {
		List<View> list = new ArrayList<>();
		List<MyQuotations> invalidQuotations = new ArrayList<>();
		try {
			if (quotations != null) {
				for (MyQuotations myQuotation : quotations) {
					if (myQuotation.t != null) {
						final View view = LayoutInflater.from(this).inflate(R.layout.item_quotations_detail, null);
						final ImageView image = view.findViewById(R.id.item_quotations_detail_img);
						TextView titleView = view.findViewById(R.id.item_quotations_detail_title);
						Glide.with(this).asBitmap().load(myQuotation.t.pic).into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
								int width = bitmap.getWidth();
								int height = bitmap.getHeight();
								int screenWidth = ScreenUtil.getScreenWidth(QuotationDetailActivity.this);
								// The multiplication comes before the integer division to keep the
								// aspect ratio: a 600×400 bitmap on a 1080-pixel-wide screen gets
								// 1080 × 400 / 600 = 720.
								int screenHeight = screenWidth * height / width;
								ViewGroup.LayoutParams lp = image.getLayoutParams();
								lp.height = screenHeight;
								lp.width = ScreenUtil.getScreenWidth(QuotationDetailActivity.this);
								image.setImageBitmap(bitmap);
							}
						});
						titleView.setText(myQuotation.t.title);
						list.add(view);
					} else {
						invalidQuotations.add(myQuotation);
					}
				}
				
				// Entries without content are dropped from the activity's list
				for (MyQuotations myQuotation : invalidQuotations) {
					this.quotations.remove(myQuotation);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	@Override
	public void showQuotations(List<MyQuotations> list) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		
		if (list.size() > 0) {
			quotations.addAll(list);
			pageViews.addAll(buildPageViews(list));
			pagerAdapter.notifyDataSetChanged();
			ToastUtil.showToast(this, getString(R.string.loading_success));
		} else {
			ToastUtil.showToast(this, getString(R.string.loading_fail));
		}
		
		AdHelper.onLoadMore();
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	
	}
	
	@Override
	public void onPageSelected(int position) {
		// Pages and quotations share indexes, so selecting index size − 1 requests the next batch.
		// With 3 quotations, selecting page 2 increments pageIndex and asks the presenter for that
		// page.
		currentPosition = position;
		Logger.log("size", position + "/" + quotations.size());
		if (position == quotations.size() - 1) {
			pageIndex++;
			QuotationDetailPresenter presenter = (QuotationDetailPresenter) getPresenter();
			presenter.loadPage(pageIndex, listType);
			
			if (loadingDialog != null) {
				loadingDialog.show();
			}
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	
	}
	
	/**
	 * Status 0 shows the saved path, 1 means the file already exists, and -1 means failure. Any
	 * other value shows nothing. The message appears one second later, unless the screen is
	 * finishing by then.
	 */
	@Override
	public void showDownloadResult(final int status, final File file) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) return;
				if (status == 0) {
					// file must be non-null for status 0, because its path is appended to the
					// message.
					showMessage(QuotationDetailActivity.this, getString(R.string.download_success) + file.getPath());
				} else if (status == 1) {
					showMessage(QuotationDetailActivity.this, getString(R.string.file_existed));
				} else if (status == -1) {
					showMessage(QuotationDetailActivity.this, getString(R.string.download_fail));
				}
			}
		}, 1000);
	}
	
	/**
	 * Builds the dialog from the given context, but reads the button label from this activity's
	 * resources.
	 */
	private void showMessage(Context context, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg).setPositiveButton(getString(R.string.ok), null).create().show();
	}
}
