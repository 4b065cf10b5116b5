/*
 * Runs MainActivity against the local server's data and checks each tab's list: the first page of
 * sixteen quotations with its ad rows, load-more on scrolling to the end, and pull-to-refresh. It
 * also checks the copy and share actions on a row, the detail pager's own paging, and how loading
 * stops on a short or failed page. Expected titles come from the server's data file through
 * Host.titles. The helpers drive RecyclerView layout by hand because nothing is drawn, and delayed
 * dialogs are checked by running the looper past their delay.
 */
package com.drarerix.lovelydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarerix.lovelydoctor.bean.Index;
import com.drarerix.lovelydoctor.bean.MyQuotations;
import com.drarerix.lovelydoctor.bean.Quotations;
import com.drarerix.lovelydoctor.ui.MainActivity;
import com.drarerix.lovelydoctor.ui.QuotationDetailActivity;
import com.drarerix.lovelydoctor.ui.fragment.OneFragment;
import com.drarerix.lovelydoctor.utils.AppSession;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The two tabs of quotations on the main screen, as the app fills them from the server. */
@RunWith(RobolectricTestRunner.class)
public class QuotationTabsTest {

    /**
     * Kept so that a test can pause, stop and destroy the activity while a delayed dialog is still
     * pending.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.index();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private List<MyQuotations> data(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    private List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Ad rows carry no quotation, so this lists quotation titles only.
        for (MyQuotations item : data(list)) if (item.t != null) titles.add(item.t.title);
        return titles;
    }

    /** Scrolls to the end of the list until it holds the given number of entries. */
    private void scrollUntil(RecyclerView list, int size) throws Exception {
        Host.runUntil(() -> {
            // Scrolling to the last entry and laying out binds it, which makes the adapter ask for
            // the next page. With a size of 0 the condition holds on the first check, which gives
            // exactly one such pass.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.layout(0, 0, 320, 470);
            return data(list).size() >= size;
        });
    }

    /** Taps a view of the list's entry at the given position. */
    private void tap(RecyclerView list, int position, int id) throws Exception {
        Host.runUntil(() -> {
            // A tall layout binds enough entries for the given position to get a holder.
            list.layout(0, 0, 320, 2000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        Host.run(10);
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private String clipboard() {
        return main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private void refresh(int id) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling it starts
        // a refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(id))).onRefresh();
    }

    @Test
    public void tabOneShowsSetOneWithAdRowsLoadsMoreAndRefreshes() throws Exception {
        RecyclerView list = main.findViewById(R.id.one_fragment_recycler);
        List<String> expected = Host.titles("心情", "唯美", "催泪", "旅行", "爱情", "签名");
        Host.runUntil(() -> data(list).size() > 0);
        // The first page holds sixteen quotations and four ad rows, twenty entries in all.
        assertEquals(expected.subList(0, 16), titles(list));
        int[] adRows = {1, 4, 7, 10};
        for (int i = 0; i < adRows.length; i++) {
            assertTrue(data(list).get(adRows[i]).isHeader);
            // Ad rows sit at positions 1, 4, 7 and 10, with header ids 8 to 11.
            assertEquals(String.valueOf(8 + i), data(list).get(adRows[i]).header);
        }
        // Forty-four entries are every quotation of these categories plus the four ad rows of the
        // first page.
        scrollUntil(list, 44);
        assertEquals(expected, titles(list));
        refresh(R.id.one_fragment_refresh);
        // Refresh replaces the list with the first page again, twenty entries.
        Host.runUntil(() -> data(list).size() == 20);
        assertEquals(expected.subList(0, 16), titles(list));
    }

    @Test
    public void tabTwoShowsSetTwoAndRefreshShowsItsFirstPageAgain() throws Exception {
        RecyclerView list = main.findViewById(R.id.two_fragment_recycler);
        List<String> expected = Host.titles("经典", "鸡汤", "搞笑", "时尚", "情书", "年代");
        Host.runUntil(() -> data(list).size() > 0);
        assertEquals(expected.subList(0, 16), titles(list));
        // Tab two's first ad row carries header 13 instead of 8.
        assertEquals("13", data(list).get(1).header);
        scrollUntil(list, 36);
        refresh(R.id.two_fragment_refresh);
        Host.runUntil(() -> data(list).size() == 20);
        assertEquals(expected.subList(0, 16), titles(list));
    }

    @Test
    public void copyPutsTheTitleOnTheClipboard() throws Exception {
        RecyclerView list = main.findViewById(R.id.two_fragment_recycler);
        Host.runUntil(() -> data(list).size() > 0);
        // Position 2 is a quotation, because position 1 is an ad row.
        tap(list, 2, R.id.item_quotations_copy_layout);
        assertEquals(data(list).get(2).t.title, clipboard());
        // The copy_success dialog appears only after a delay, hence the one-second run.
        Host.run(1000);
        assertEquals(main.getString(R.string.copy_success), message());
        Dialog shown = ShadowDialog.getLatestDialog();
        tap(list, 2, R.id.item_quotations_copy_layout);
        // The activity is destroyed before the second delay ends, so no new dialog is shown
        // afterwards.
        controller.pause().stop().destroy();
        Host.run(1000);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareSavesThePictureOnceAndNeedsThePermission() throws Exception {
        RecyclerView list = main.findViewById(R.id.one_fragment_recycler);
        Host.runUntil(() -> data(list).size() > 0);
        tap(list, 0, R.id.item_quotations_share_layout);
        // Without storage permission the tap starts PermissionActivity, and denying both
        // permissions ends in the permission_fail dialog.
        Intent ask = shadowOf(main).getNextStartedActivity();
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        permission.onRequestPermissionsResult(1, ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS"),
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Host.run(10);
        assertEquals(main.getString(R.string.permission_fail), message());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String pic = data(list).get(0).t.pic;
        // The picture is saved under photos/zwws on external storage, named after the last segment
        // of its URL.
        File saved = new File(Environment.getExternalStorageDirectory(), "photos/zwws/" + pic.substring(pic.lastIndexOf('/') + 1));
        tap(list, 0, R.id.item_quotations_share_layout);
        Host.runUntil(saved::exists);
        Host.run(1000);
        assertEquals("Saved to: " + saved.getPath(), message());
        tap(list, 0, R.id.item_quotations_share_layout);
        Host.run(1000);
        // A second share finds the saved file and reports file_existed.
        assertEquals(main.getString(R.string.file_existed), message());
    }

    @Test
    public void detailOpensOnTheTappedQuotationAndLoadsTheNextPageAtItsEnd() throws Exception {
        RecyclerView list = main.findViewById(R.id.one_fragment_recycler);
        Host.runUntil(() -> data(list).size() > 0);
        String tapped = data(list).get(5).t.title;
        tap(list, 5, 0);
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.quotations_detail_copy_layout).performClick();
        Host.run(1000);
        assertEquals(tapped, clipboard());
        assertEquals(main.getString(R.string.copy_success), message());

        ViewPager pager = detail.findViewById(R.id.quotations_detail_viewPaper);
        // Reaching the last of the sixteen loaded pages shows the ProgressDialog and fetches the
        // next page into the pager.
        pager.setCurrentItem(15);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        Host.runUntil(() -> !loading.isShowing());
        // Pages of sixteen and then eight bring the pager to 32 and then 40 pages; a further
        // request adds nothing and shows the loading_fail toast.
        assertEquals(32, pager.getAdapter().getCount());
        assertEquals(main.getString(R.string.loading_success), ShadowToast.getTextOfLatestToast());
        pager.setCurrentItem(31);
        Host.runUntil(() -> !loading.isShowing());
        assertEquals(40, pager.getAdapter().getCount());
        pager.setCurrentItem(39);
        assertTrue(loading.isShowing());
        Host.runUntil(() -> !loading.isShowing());
        assertEquals(40, pager.getAdapter().getCount());
        assertEquals(main.getString(R.string.loading_fail), ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.quotations_detail_copy_layout).performClick();
        // Finishing before the copy dialog's delay ends leaves the loading dialog as the latest
        // one.
        detail.finish();
        Host.run(1000);
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void detailOpenedOnATrailingAdRowCopiesTheLastQuotation() {
        Quotations only = new Quotations();
        only.title = "Only";
        ArrayList<MyQuotations> data = new ArrayList<>(List.of(new MyQuotations(only), new MyQuotations(true, "8")));
        // Position 1 is the trailing ad row, so copy falls back to the quotation before it.
        Intent tapped = new Intent(main, QuotationDetailActivity.class).putExtra("data", data).putExtra("position", 1);
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, tapped).setup().get();
        detail.findViewById(R.id.quotations_detail_copy_layout).performClick();
        Host.run(10);
        assertEquals("Only", clipboard());
    }

    @Test
    public void loadMoreEndsOnAShortPageAndOnAFailedOne() throws Exception {
        RecyclerView one = main.findViewById(R.id.one_fragment_recycler);
        scrollUntil(one, 44);
        // Further scrolls after a short page start no new request, so page stays 2 and no toast
        // appears.
        for (int i = 0; i < 5; i++) scrollUntil(one, 0);
        Field page = OneFragment.class.getDeclaredField("page");
        page.setAccessible(true);
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OneFragment) assertEquals(2, page.get(fragment));
        }
        assertEquals(44, data(one).size());
        assertNull(ShadowToast.getLatestToast());

        RecyclerView two = main.findViewById(R.id.two_fragment_recycler);
        Host.runUntil(() -> data(two).size() > 0);
        Index gone = AppSession.getInstance().getConfig();
        // Pointing the saved config at a loopback port the test expects to refuse connections
        // makes the next page request fail.
        gone.setUrl("http://127.0.0.1:9");
        AppSession.getInstance().saveIndex(gone);
        scrollUntil(two, 0);
        Host.runUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(main.getString(R.string.connect_fail), ShadowToast.getTextOfLatestToast());
        // After one connect_fail toast, later scrolls add no further toast and no entries.
        for (int i = 0; i < 5; i++) scrollUntil(two, 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(20, data(two).size());
    }
}
