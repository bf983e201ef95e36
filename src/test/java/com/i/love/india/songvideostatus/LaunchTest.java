/*
 * Tests the first two screens, SplashActivity and HomeActivity, against the API server: the promo
 * grid, the start buttons and their delays, the store links, the exit dialog and the update check.
 * Grid and update tests wait on real network time, while timed starts are stepped on the looper
 * clock with idleFor.
 */
package com.i.love.india.songvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.i.love.india.songvideostatus.activity.CatActivity;
import com.i.love.india.songvideostatus.activity.HomeActivity;
import com.i.love.india.songvideostatus.activity.SplashActivity;
import com.i.love.india.songvideostatus.clients.Client;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTest {

    @Test
    public void splashShowsTitleAndPromoGridThenStartOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Song Video Status", ((TextView) splash.findViewById(R.id.txt_action_title)).getText().toString());
        RecyclerView grid = splash.findViewById(R.id.adrecycle);
        // Three cells is the size of the promo answer; waiting for them means the answer has been
        // bound.
        idleUntil(() -> grid.getChildCount() == 3);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ads).getVisibility());
        assertTrue(texts(grid).contains("Love Quotes"));
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.google_native_lay)).getChildCount());

        splash.findViewById(R.id.lout_start).performClick();
        // The start is delayed: nothing has started after 1000 ms on the looper clock, and by 1600
        // ms HomeActivity has, so the delay lies between the two.
        idleFor(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(600);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOutlivesAnErrorAnswerForThePromoGrid() throws Exception {
        // Appending keeps the trailing slash Retrofit needs while sending every request under a
        // path the server does not serve.
        Client.BASE_URL += "missing/";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second of real time with idling lets the failed answer reach the main thread. The grid
        // container must stay hidden, and the activity must not crash.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
        }
        assertEquals(View.GONE, splash.findViewById(R.id.ads).getVisibility());
    }

    @Test
    public void homePromoCellOpensItsStoreLink() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.adrecycle1);
        idleUntil(() -> grid.getChildCount() == 3);
        assertEquals(View.VISIBLE, home.findViewById(R.id.gg).getVisibility());
        // Cells are in the order of the answer, and the third is Ringtones.
        assertEquals("Ringtones", texts(grid.getChildAt(2)).get(0));
        grid.getChildAt(2).performClick();
        // No idle is needed here: the click starts the activity directly, and Robolectric records
        // the start at once.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.ringtones", opened.getDataString());
    }

    @Test
    public void homeStartOpensLanguagesOnlyWhenConnected() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected info is kept so it can be put back for the second half.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // A null active network is what the device reports with no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.findViewById(R.id.lout_start).performClick();
        assertEquals("Please Connect Your Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(connected);
        home.findViewById(R.id.lout_start).performClick();
        assertEquals(CatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeRateAndMoreOpenTheStorePages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.lout_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.i.love.india.songvideostatus",
                shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.lout_more).performClick();
        // Only the developer-page path is checked.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        // The home dialog is an androidx AlertDialog, so it is fetched through ShadowDialog rather
        // than ShadowAlertDialog, which tracks framework dialogs.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(!home.isFinishing());
        // The BUTTON_ constants come from DialogInterface, so the framework class's names serve
        // the androidx dialog too.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.i.love.india.songvideostatus",
                shadowOf(home).getNextStartedActivity().getDataString());

        // A second back shows the dialog again; its positive button must finish the home screen.
        home.onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateCheckOffersTheListingWhenTheStoreHasANewerVersion() {
        // Set before the splash starts, because the splash's update check fetches the version once
        // it has started.
        server.version = "1.2";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The installed versionName is 1.0 here, so 1.2 compares newer at the second part and the
        // dialog appears.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The listing opened is on the server's port with this package as id, because AppTest
        // pointed STORE_URL at the API host.
        assertEquals(server.port(), opened.getData().getPort());
        assertEquals("com.i.love.india.songvideostatus", opened.getData().getQueryParameter("id"));
    }

    @Test
    public void updateCheckStaysQuietForTheSameOrAnOlderVersion() throws Exception {
        // 1.0 equals the installed version and 0.9 loses at the first part, so isNewer is false
        // both times and no dialog may appear.
        for (String version : new String[]{"1.0", "0.9"}) {
            server.version = version;
            Robolectric.buildActivity(SplashActivity.class).setup();
            // 1.5 real seconds per version give the background fetch time to finish before the
            // check.
            for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            // The latest dialog persists across rounds, so a dialog from the first version would
            // also fail the second.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
