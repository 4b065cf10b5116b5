/*
 * Shows a pageable list of quotations. initViews asks OneQuotationsPresenter for page 0. Load-more
 * requests the next page and swipe refresh reloads from page 0. showQuotations replaces or extends
 * the list, depending on page. Tapping an item opens the detail screen with the whole list. The
 * copy button puts a title on the clipboard, and the share button asks for storage permission
 * before the presenter downloads the image. The download result comes back in showQuotations'
 * sibling showDownloadResult.
 */
package com.drarerix.lovelydoctor.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarerix.lovelydoctor.R;
import com.drarerix.lovelydoctor.a.AdHelper;
import com.drarerix.lovelydoctor.utils.ToastUtil;
import com.drarerix.lovelydoctor.bean.MyQuotations;
import com.drarerix.lovelydoctor.ui.QuotationDetailActivity;
import com.drarerix.lovelydoctor.ui.adapter.QuotationsAdapter;
import com.drarerix.lovelydoctor.ui.base.BaseFragment;
import com.drarerix.lovelydoctor.ui.base.BasePresenter;
import com.drarerix.lovelydoctor.ui.presenter.OneQuotationsPresenter;
import com.drarerix.lovelydoctor.ui.quotation.OneQuotationsView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OneFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OneQuotationsView {
    @BindView(R.id.one_fragment_banner)
    RelativeLayout adView;
    @BindView(R.id.one_fragment_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.one_fragment_refresh)
    SwipeRefreshLayout refreshLayout;
    private QuotationsAdapter adapter;
    /**
     * Zero-based index of the latest page request; showQuotations reads it to decide between
     * replacing the list and appending to it.
     */
    private int page=0;
    /**
     * Handed to the adapter; showQuotations edits it and then calls notifyDataSetChanged to
     * redraw.
     */
    private List<MyQuotations> quotations = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one;
    }

    public OneQuotationsPresenter providePresenter(){
        return new OneQuotationsPresenter();
    }

    @Override
    protected void initViews() {
        ((OneQuotationsPresenter)getPresenter()).loadPage(page);
        // The first page is requested before the adapter exists, so showQuotations, which uses
        // adapter, must be called only after initViews returns.
        adapter=new QuotationsAdapter(getContext(),quotations);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // The adapter requests more once scrolling comes within 2 items of the end.
        adapter.setPreLoadNumber(2);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request, so the page asked for matches the one
                // showQuotations later reads; after page 0, for example, this asks for page 1.
                page++;
                ((OneQuotationsPresenter)getPresenter()).loadPage(page);
            }
        },recyclerView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is off while page 0 reloads; showQuotations turns it back on when that
                // page arrives.
                adapter.setEnableLoadMore(false);
                page=0;
                ((OneQuotationsPresenter)getPresenter()).loadPage(page);
            }
        });
        AdHelper.showHomeNativeAd(adView);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void showQuotations(List<MyQuotations> list) {
        // A reply with fewer than 15 items counts as the last page: with 10 items, loadMoreEnd
        // shows the end state and load-more stops.
        if(list.size()<15){
            adapter.loadMoreEnd();
            adapter.setEnableLoadMore(false);
        }
        // Page 0 comes from the first load or a refresh. It stops the refresh spinner, re-enables
        // load-more and clears the old items so the new page replaces them. Later pages only end
        // the load-more spinner and are appended.
        if(page==0) {
            refreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            quotations.clear();
        } else adapter.loadMoreComplete();
        quotations.addAll(list);
        adapter.notifyDataSetChanged();
        // An empty reply is reported as a connection failure once the list is updated.
        if (list.size()==0) ToastUtil.showToast(getContext(),getString(R.string.connect_fail));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AdHelper.preloadExitAd();
        // The whole list goes as a Serializable extra, so MyQuotations must be serializable.
        // position, page and type 1 tell the detail screen which item was tapped, how far paging
        // got, and that it came from this list.
        startActivity(new Intent(getContext(),QuotationDetailActivity.class)
                .putExtra("data",(ArrayList)quotations)
                .putExtra("position",position)
                .putExtra("page",page)
                .putExtra("type",1));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()){
            case R.id.item_quotations_copy_layout:
                AdHelper.preloadResultAd();
                ClipboardManager manager= (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setPrimaryClip(ClipData.newPlainText("SweetLovelyDoctor",quotations.get(position).t.title));
                // The confirmation dialog appears 1 second after the copy, if the fragment is
                // still attached.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) showMessage(getContext(),getString(R.string.copy_success));
                    }
                },1000);
                break;
            case R.id.item_quotations_share_layout:
                AdHelper.preloadPlanAd();
                // position is final so the permission callbacks can read it; requestCode 100 ties
                // those callbacks to this request.
                AndPermission.with(getContext()).permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").requestCode(100).callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // The presenter downloads the item's picture only once both storage
                        // permissions are granted.
                        if(requestCode==100) ((OneQuotationsPresenter)getPresenter()).downloadImage(quotations.get(position).t.pic);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (requestCode==100) showMessage(getContext(),getString(R.string.permission_fail));
                    }
                }).start();
                break;
        }
    }

    /**
     * new Handler() uses the calling thread's Looper, so the presenter must call this on a thread
     * that has one, such as the main thread.
     */
    @Override
    public void showDownloadResult(final int status, final File file) {
        // Status 0 shows the saved file's path, 1 means the file already existed, and -1 means
        // failure. Other values show nothing. The dialog appears after 1 second, if the fragment
        // is still attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                // file is read only in this branch, so other statuses may pass null.
                if (status==0) showMessage(getContext(),getString(R.string.download_success)+ file.getPath());
                else if (status==1) showMessage(getContext(),getString(R.string.file_existed));
                else if (status==-1) showMessage(getContext(),getString(R.string.download_fail));
            }
        },1000);
    }

    /**
     * Shows a one-button dialog; the null listener means OK just dismisses it.
     */
    private void showMessage(Context context, String msg){
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(getString(R.string.ok), null)
                .create().show();
    }
}
