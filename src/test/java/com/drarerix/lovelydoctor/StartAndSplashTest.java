/*
 * Runs the app under Robolectric to check start-up and the splash screen. The first test checks
 * that start-up registers the application, seeds the session with a default user and sets up the
 * ad slots. The second test checks that the splash fetches its config and a user id from the
 * server that Host.server() provides, then opens MainActivity once and only once. The third test
 * checks that when no server answers, the splash shows the connect-error dialog and closes without
 * opening MainActivity.
 */
package com.drarerix.lovelydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarerix.lovelydoctor.a.AdManager;
import com.drarerix.lovelydoctor.application.MyApplication;
import com.drarerix.lovelydoctor.bean.UserInfo;
import com.drarerix.lovelydoctor.ui.MainActivity;
import com.drarerix.lovelydoctor.ui.SplashActivity;
import com.drarerix.lovelydoctor.utils.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start (MyApplication) and the splash screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSplashTest {

    @Test
    public void startSetsUpTheSessionAndTheAdSlots() {
        // Robolectric creates the application before each test, so MyApplication's start-up work
        // has already run by this line.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstant());
        UserInfo user = (UserInfo) AppSession.getInstance().getUser();
        assertEquals("SweetLovelyDoctor", user.nickName);
        assertEquals(0, user.headNum);
        assertNotNull(AdManager.getInstance().getSlot(1));
    }

    @Test
    public void splashLoadsTheIndexAndAUserIdThenOpensTheMainScreen() throws Exception {
        String url = Host.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(splash.getString(R.string.app_name), ((TextView) splash.findViewById(R.id.splash_app_name)).getText().toString());
        assertNotNull(((ImageView) splash.findViewById(R.id.splash_img_down)).getDrawable());
        // Waits until the session holds a non-empty user id, the sign that the splash's requests
        // have been answered.
        Host.runUntil(() -> !AppSession.getInstance().getUserId().isEmpty());
        assertEquals(url, AppSession.getInstance().getConfig().getUrl());
        assertEquals(1, AppSession.getInstance().getConfig().getShowAd());
        // The splash must still be open once the data has arrived; it may leave only after the
        // wait below.
        assertFalse(splash.isFinishing());
        Host.run(13000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The getNextStartedActivity call above removed the MainActivity intent, so null here
        // means a user id arriving after the splash has finished starts nothing more.
        splash.onUserIdLoaded("late");
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashWithoutTheServerShowsTheErrorDialogWhoseOkCloses() throws Exception {
        Host.server();
        // Setting this property after Host.server() is expected to point the splash at an address
        // where no server answers, so its requests fail.
        System.setProperty("lovelydoctor.server", "http://127.0.0.1:9");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.connect_error), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(10);
        assertTrue(splash.isFinishing());
        // Waits as long as the success test does, to show that no MainActivity start follows the
        // error.
        Host.run(13000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
