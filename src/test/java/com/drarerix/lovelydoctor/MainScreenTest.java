/*
 * Opens MainActivity over a saved index and a saved user named Ana with avatar 2, then checks
 * several parts of the screen: the drawer header, the two tabs and the banner, how the tabs wait
 * for a cached launch interstitial to close, the profile edit round trip through
 * EditNicknameOrHeadActivity and its result code, and the back-key exit flow. Ad listeners are
 * captured by subclassing the ad classes, and the private setupTabs is reached by reflection, so
 * those names must stay in step with MainActivity.
 */
package com.drarerix.lovelydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarerix.lovelydoctor.a.AdCache;
import com.drarerix.lovelydoctor.bean.UserInfo;
import com.drarerix.lovelydoctor.ui.EditNicknameOrHeadActivity;
import com.drarerix.lovelydoctor.ui.MainActivity;
import com.drarerix.lovelydoctor.ui.adapter.FragmentAdapter;
import com.drarerix.lovelydoctor.utils.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The main screen: drawer header, tabs, profile editing and the way out. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The index is saved before the activity is built so that it finds the config on create.
        Host.index();
        UserInfo user = new UserInfo();
        user.nickName = "Ana";
        user.headNum = 2;
        AppSession.getInstance().saveUser(user);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String nickname() {
        return ((TextView) main.findViewById(R.id.main_header_nickname)).getText().toString();
    }

    @Test
    public void mainScreenShowsTheHeaderTabsAndDrawer() throws Exception {
        assertEquals("Ana", nickname());
        ImageView avatar = main.findViewById(R.id.main_header_headImg);
        // The avatar is set asynchronously, so the looper must run before the view has a drawable.
        Host.runUntil(() -> avatar.getDrawable() != null);
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        String[] titles = main.getResources().getStringArray(R.array.item);
        assertEquals(2, tabs.getTabCount());
        assertEquals(titles[0], tabs.getTabAt(0).getText().toString());
        assertEquals(titles[1], tabs.getTabAt(1).getText().toString());
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        main.findViewById(R.id.main_toolbar_menu).performClick();
        Host.runUntil(() -> {
            // No frames are drawn here, so computeScroll is called by hand to step the drawer's
            // opening animation.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        Host.run(1000);
        ViewGroup banner = main.findViewById(R.id.main_banner_ad);
        assertEquals(1, banner.getChildCount());
        // After a second the banner container holds one view, which stays gone.
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
    }

    @Test
    public void tabsAreBuiltWhenTheLaunchAdClosesAndRebuiltWithNewPages() throws Exception {
        com.facebook.ads.InterstitialAdListener[] shown = new com.facebook.ads.InterstitialAdListener[1];
        // Overriding setAdListener captures the listener instead of handing it to the ad, so the
        // test decides when the ad is dismissed.
        AdCache.getInstance().setCurrent(new com.facebook.ads.InterstitialAd(main, "launch_ad") {
            @Override
            public void setAdListener(com.facebook.ads.InterstitialAdListener listener) {
                shown[0] = listener;
            }
        });
        MainActivity launched = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = launched.findViewById(R.id.main_tablayout);
        // While a current ad is cached, the new activity leaves the tabs empty until that ad
        // closes.
        assertEquals(0, tabs.getTabCount());
        shown[0].onInterstitialDismissed(null);
        assertEquals(2, tabs.getTabCount());
        com.google.android.gms.ads.AdListener[] shownAdMob = new com.google.android.gms.ads.AdListener[1];
        AdCache.getInstance().setCurrent(new com.google.android.gms.ads.InterstitialAd(main) {
            @Override
            public void setAdListener(com.google.android.gms.ads.AdListener listener) {
                shownAdMob[0] = listener;
            }
        });
        MainActivity admob = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the AdMob path, onAdClosed builds the tabs the same way.
        shownAdMob[0].onAdClosed();
        assertEquals(2, ((TabLayout) admob.findViewById(R.id.main_tablayout)).getTabCount());

        // Calling setupTabs a second time on the same activity must rebuild the pager; the short
        // run lets the fragment transaction commit before the first page is checked.
        Method setupTabs = MainActivity.class.getDeclaredMethod("setupTabs");
        setupTabs.setAccessible(true);
        setupTabs.invoke(launched);
        Host.run(10);
        ViewPager pager = launched.findViewById(R.id.main_viewpager);
        assertTrue(((FragmentAdapter) pager.getAdapter()).getItem(0).isAdded());
    }

    @Test
    public void editProfileSavesTheAvatarAndNicknameShownInTheHeader() throws Exception {
        main.findViewById(R.id.main_header_headImg).performClick();
        // The avatar click starts the editor for a result; its intent is reused to build the
        // editor and later to deliver the result back.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        EditNicknameOrHeadActivity edit = Robolectric.buildActivity(EditNicknameOrHeadActivity.class, asked.intent).setup().get();
        EditText nickname = edit.findViewById(R.id.edit_userinfo_edittext);
        assertEquals("Ana", nickname.getText().toString());

        // An empty nickname is refused with a toast, and the editor stays open.
        nickname.setText("");
        edit.findViewById(R.id.edit_userinfo_save).performClick();
        Host.run(10);
        assertEquals(edit.getString(R.string.nickname_null), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        RecyclerView heads = edit.findViewById(R.id.edit_userinfo_recyclerview);
        assertEquals(9, heads.getAdapter().getItemCount());
        // The tall layout binds the holders so that position 4 can be clicked; the saved headNum
        // of 4 shows that the position is stored as the avatar number.
        heads.layout(0, 0, 320, 2000);
        heads.findViewHolderForAdapterPosition(4).itemView.performClick();
        nickname.setText("Bo");
        edit.findViewById(R.id.edit_userinfo_save).performClick();
        Host.run(10);
        assertTrue(edit.isFinishing());
        // Result code 11 is what is handed back to MainActivity, and receiving it updates the
        // header from the saved user.
        assertEquals(11, shadowOf(edit).getResultCode());
        UserInfo saved = (UserInfo) AppSession.getInstance().getUser();
        assertEquals(4, saved.headNum);
        assertEquals("Bo", saved.nickName);
        shadowOf(main).receiveResult(asked.intent, 11, shadowOf(edit).getResultIntent());
        assertEquals("Bo", nickname());
    }

    @Test
    public void backShowsTheExitOverlayThenTheExitDialog() throws Exception {
        View overlay = main.findViewById(R.id.main_exit);
        // The positive button runs first because the negative button finishes the activity, after
        // which another back press would test nothing.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(View.VISIBLE, overlay.getVisibility());
            // Back shows the overlay at once; within 500 ms the overlay hides and the exit dialog
            // appears.
            Host.run(500);
            assertEquals(View.GONE, overlay.getVisibility());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            assertEquals(main.getString(R.string.main_exit), shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            Host.run(10);
            assertFalse(dialog.isShowing());
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE, main.isFinishing());
        }
    }
}
