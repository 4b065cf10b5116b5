/*
 * Boots the app the way the launcher would and prints a summary of what the user first sees. It
 * resolves the launcher activity from the manifest and runs the looper until that activity either
 * starts another one or shows a dialog. On a dialog it prints the message and stops. Otherwise it
 * opens the started activity, waits for both quotation lists to fill, and prints the first five
 * entries of each tab and the drawer's nickname.
 */
package com.drarerix.lovelydoctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarerix.lovelydoctor.bean.MyQuotations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host the way Android does (MyApplication, then the launcher activity) and
 * prints what the main screen shows. Run by ./start; not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the started intent; getNextStartedActivity
        // removes the intent from the queue, so it must be stored the first time it is seen.
        Host.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null || ShadowDialog.getLatestDialog() != null);
        if (next[0] == null) {
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            System.out.println("Splash: " + message.getText());
            return;
        }
        Activity main = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        RecyclerView[] lists = {main.findViewById(R.id.one_fragment_recycler), main.findViewById(R.id.two_fragment_recycler)};
        Host.runUntil(() -> lists[0].getAdapter().getItemCount() > 0 && lists[1].getAdapter().getItemCount() > 0);
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + tabs.getTabAt(i).getText() + ":");
            // Tab i is paired with list i, so a third tab would index past the array, and a list
            // with fewer than five entries makes subList throw.
            for (Object item : ((BaseQuickAdapter) lists[i].getAdapter()).getData().subList(0, 5)) {
                MyQuotations quotation = (MyQuotations) item;
                // Entries without a quotation are ad rows and are printed by their header id.
                System.out.println("  " + (quotation.t != null ? quotation.t.title : "[ad slot " + quotation.header + "]"));
            }
        }
        System.out.println("Drawer: " + ((TextView) main.findViewById(R.id.main_header_nickname)).getText());
    }
}
