/*
 * Tests MainActivity, whose ViewPager holds four lists: Home, Trending, Favourite and Download. It
 * also has a search list, a drawer and an overflow menu. titles waits until a list shows a given
 * number of rows, then reads each row's title. Likes and downloads are checked through Database,
 * whose rows the Favourite and Download pages show.
 */
package com.i.love.india.songvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.i.love.india.songvideostatus.activity.CatActivity;
import com.i.love.india.songvideostatus.activity.MainActivity;
import com.i.love.india.songvideostatus.activity.PlayActivity;
import com.i.love.india.songvideostatus.clients.Client;
import com.i.love.india.songvideostatus.database.Database;
import com.i.love.india.songvideostatus.utils.Constatnt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;

public class MainScreenTest extends AppTest {

    private MainActivity open(String category) {
        // The code must be set before setup(), which is when the screen asks for its home list.
        Constatnt.category = category;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The titles of the rows a list shows, once it shows the given number of rows. */
    private static List<String> titles(RecyclerView list, int rows) {
        // getChildCount counts laid-out rows only, so the expected rows must fit on the test
        // screen; checking the adapter first keeps an unset list from being read.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == rows);
        String[] out = new String[rows];
        for (int i = 0; i < rows; i++) {
            // Each row is read through its txt_title view, in on-screen order.
            out[i] = ((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString();
        }
        return Arrays.asList(out);
    }

    @Test
    public void languageListShowsThatLanguageAndReloadsTheSameOnReselect() {
        MainActivity main = open("4");
        RecyclerView home = main.findViewById(R.id.recyclerview_home);
        // Code 4 is Marathi, and the server answers with two Marathi videos.
        List<String> marathi = Arrays.asList("Zingaat Dance", "Ganpati Bappa Morya");
        assertEquals(marathi, titles(home, 2));
        assertEquals(View.GONE, main.findViewById(R.id.adView02).getVisibility());
        // Rows show their view count after a View prefix; the first row's count is 2500.
        assertEquals("View 2500", ((TextView) home.getChildAt(0).findViewById(R.id.txt_view)).getText().toString());

        ViewPager pager = main.findViewById(R.id.view_pager);
        // The adapter is kept so the test can tell when reselecting Home installs a new one.
        RecyclerView.Adapter first = home.getAdapter();
        // Moving away and back to page 0 reselects Home, which must load the same language's list
        // again.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertEquals("Home", ((TextView) main.findViewById(R.id.txt_action_title)).getText().toString());
        // A different adapter instance marks the reload; comparing titles alone could pass on the
        // old list.
        idleUntil(() -> home.getAdapter() != first);
        assertEquals(marathi, titles(home, 2));
    }

    @Test
    public void languageWithNoVideosSaysNoDataFound() {
        // Code 8 is Bhojpuri, which has no videos on the server; the answer arrives in real time,
        // hence idleUntil.
        open("8");
        idleUntil(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void trendingPageListsAllVideosByViewsAndARowOpensThePlayer() {
        MainActivity main = open("0");
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 1 is Trending, and the bar title changes as soon as the page does.
        pager.setCurrentItem(1);
        assertEquals("Trending", ((TextView) main.findViewById(R.id.txt_action_title)).getText().toString());
        RecyclerView trending = main.findViewById(R.id.recyclerview_trending);
        // Trending lists all 12 videos whatever the language, so the count is read from the
        // adapter, since not every row is on screen.
        idleUntil(() -> trending.getAdapter() != null && trending.getAdapter().getItemCount() == 12);
        assertEquals(Arrays.asList("Perfect Love Song", "Dil Diyan Gallan", "Punjabi Bhangra"), titles(trending, 3).subList(0, 3));

        // The second row is video 2; after the 1.6 s delay the player starts with its id, title,
        // path and view count as extras.
        trending.getChildAt(1).performClick();
        idleFor(1600);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("2", play.getStringExtra("VideoID"));
        assertEquals("Dil Diyan Gallan", play.getStringExtra("VideoTitle"));
        // The path is built from the API's base address, so it follows BASE_URL.
        assertEquals(Client.BASE_URL + "videos/2.mp4", play.getStringExtra("VideoPath"));
        assertEquals("8800", play.getStringExtra("VideoView"));
    }

    @Test
    public void searchListsMatchingVideosAndBackClearsIt() {
        MainActivity main = open("0");
        EditText search = main.findViewById(R.id.etxt_search);
        // Typing alone searches the text as typed.
        search.setText("garba");
        RecyclerView results = main.findViewById(R.id.recyclerview_search);
        assertEquals(View.GONE, main.findViewById(R.id.view_pager).getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(Arrays.asList("Garba Night"), titles(results, 1));

        search.setText("love");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // love matches five videos across all languages, counted on the adapter because the rows
        // need not all be laid out.
        idleUntil(() -> results.getAdapter().getItemCount() == 5);
        results.getChildAt(0).performClick();
        // Search rows open the player without the delay the page lists have, so no idleFor comes
        // before the check.
        assertEquals("Tum Hi Ho Status", shadowOf(main).getNextStartedActivity().getStringExtra("VideoTitle"));
        results.getChildAt(0).findViewById(R.id.lout_like).performClick();
        // The like is written to Database at once, and that video is the first entry in the liked
        // list.
        assertEquals("Tum Hi Ho Status", new Database(main).onGetLikeVideoData().get(0).getVideoTitle());

        // The first back only clears the search and brings the pages back; the second leaves for
        // the languages screen.
        main.onBackPressed();
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_pager).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals(CatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchKeepsToThePickedLanguage() {
        MainActivity main = open("2");
        EditText search = main.findViewById(R.id.etxt_search);
        search.setText("love");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With code 2, English, the same word matches one video instead of the five found under
        // code 0.
        assertEquals(Arrays.asList("Perfect Love Song"), titles(main.findViewById(R.id.recyclerview_search), 1));
    }

    @Test
    public void listsWithNoAnswerStopTheirBarsAndSaySo() {
        // Port 1 on this machine gets no answer, so every list request fails.
        Client.BASE_URL = "http://localhost:1/";
        MainActivity main = open("0");
        // Both page bars, home and trending, must stop, and a connection toast must show.
        idleUntil(() -> main.findViewById(R.id.progrss_home).getVisibility() == View.GONE
                && main.findViewById(R.id.progrss_trending).getVisibility() == View.GONE);
        assertEquals("Please Connect Your Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWithinTheDelayOpensNoPlayer() {
        Database database = new Database(RuntimeEnvironment.getApplication());
        // Rows in both tables give the Favourite and Download lists something to click.
        database.InserLikedVideo("2", "path", "thumb", "8800", "650", "410", "Dil Diyan Gallan");
        database.InsertDownloadVideo("6", "path", "thumb", "4300", "280", "190", "Garba Night");
        Constatnt.category = "1";
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // A click on the first row of each list arms a delayed player start.
        for (int list : new int[]{R.id.recyclerview_home, R.id.recyclerview_trending, R.id.recyclerview_favourite, R.id.recyclerview_download}) {
            RecyclerView rows = main.findViewById(list);
            idleUntil(() -> rows.getChildCount() > 0);
            rows.getChildAt(0).performClick();
        }
        // Back leaves for the languages screen, and the activity is then taken through pause, stop
        // and destroy before any delay expires.
        main.onBackPressed();
        screen.pause().stop().destroy();
        // getNextStartedActivity removes what it returns, so the empty loop drains the earlier
        // starts until none remain.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // The permission request and the languages screen.
        }
        // After 1.6 s on the clock no player may have started: the pending starts must be dropped
        // once the screen is gone.
        idleFor(1600);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void likedRowShowsUnderFavouritesAndLeavesWhenUnliked() {
        MainActivity main = open("1");
        RecyclerView home = main.findViewById(R.id.recyclerview_home);
        // Code 1, Hindi, has three videos; waiting for all three makes sure the second row is
        // bound.
        titles(home, 3);
        // The second row is video 2, and its like is checked directly in Database.
        home.getChildAt(1).findViewById(R.id.lout_like).performClick();
        assertTrue(new Database(main).CheckLikedVideo("2"));

        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        assertEquals("Favourite", ((TextView) main.findViewById(R.id.txt_action_title)).getText().toString());
        RecyclerView favourites = main.findViewById(R.id.recyclerview_favourite);
        // Page 2 reads the liked rows, so the video just liked is the only one.
        assertEquals(Arrays.asList("Dil Diyan Gallan"), titles(favourites, 1));

        favourites.getChildAt(0).performClick();
        idleFor(1600);
        assertEquals(Client.BASE_URL + "videos/2.mp4", shadowOf(main).getNextStartedActivity().getStringExtra("VideoPath"));

        favourites.getChildAt(0).findViewById(R.id.lout_like).performClick();
        // Unliking on the Favourite page removes the row, and the list empties once the change is
        // applied.
        idleUntil(() -> favourites.getChildCount() == 0);
        assertFalse(new Database(main).CheckLikedVideo("2"));
    }

    @Test
    public void recordedDownloadShowsOnTheDownloadsPage() {
        MainActivity main = open("1");
        // Inserted after the screen is open, so the Download page must read the table when it is
        // shown, not only at start.
        new Database(main).InsertDownloadVideo("6", "/sdcard/SongVideoStatus/6VID.mp4", "thumb", "4300", "280", "190", "Garba Night");
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(3);
        assertEquals("Download", ((TextView) main.findViewById(R.id.txt_action_title)).getText().toString());
        RecyclerView downloads = main.findViewById(R.id.recyclerview_download);
        assertEquals(Arrays.asList("Garba Night"), titles(downloads, 1));
        downloads.getChildAt(0).performClick();
        idleFor(1600);
        // A downloaded row passes its stored file path to the player, not a server address.
        assertEquals("/sdcard/SongVideoStatus/6VID.mp4", shadowOf(main).getNextStartedActivity().getStringExtra("VideoPath"));
        // Like toggles: the first click adds video 6 to the liked table, and the second removes
        // it.
        downloads.getChildAt(0).findViewById(R.id.lout_like).performClick();
        assertTrue(new Database(main).CheckLikedVideo("6"));
        downloads.getChildAt(0).findViewById(R.id.lout_like).performClick();
        assertFalse(new Database(main).CheckLikedVideo("6"));
    }

    @Test
    public void navigationButtonTogglesTheDrawerAndItsRowsDoWhatTheySay() {
        MainActivity main = open("0");
        DuoDrawerLayout drawer = main.findViewById(R.id.drawer);
        // Each click toggles the drawer, and slide then plays its animation so the open state
        // settles.
        main.findViewById(R.id.lout_navigation).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen());
        main.findViewById(R.id.lout_navigation).performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen());

        DuoMenuView menu = (DuoMenuView) drawer.getMenuView();
        assertEquals(6, menu.getChildCount());
        assertEquals(Arrays.asList("Exit"), texts(menu.getChildAt(5)));
        // Row 0 is selected at start, matching page 0.
        assertEquals(Arrays.asList(0), selectedRows(menu));
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Row 2 leads to page 1, row 4 to page 3 and row 0 to page 0, so rows from 2 on map to
        // page row minus 1. The chosen row becomes the only selected one.
        click(menu, 2);
        assertEquals(Arrays.asList(2), selectedRows(menu));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Trending", ((TextView) main.findViewById(R.id.txt_action_title)).getText().toString());
        click(menu, 4);
        assertEquals(3, pager.getCurrentItem());
        click(menu, 0);
        assertEquals(0, pager.getCurrentItem());

        // Row 5 asks through an androidx AlertDialog before leaving.
        click(menu, 5);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Row 1 opens the languages screen and finishes this one.
        click(menu, 1);
        assertEquals(CatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** The host's part of the drawer's slide: a second of frames, each moving it on. */
    private static void slide(DuoDrawerLayout drawer) {
        // 60 frames of 16 ms make 960 ms on the looper clock. computeScroll after each step moves
        // the drawer's scroller on, as drawing a frame would.
        for (int frame = 0; frame < 60; frame++) {
            idleFor(16);
            drawer.computeScroll();
        }
    }

    private static void click(DuoMenuView menu, int row) {
        // Row views are the menu's direct children, in order.
        menu.getChildAt(row).performClick();
    }

    private static List<Integer> selectedRows(DuoMenuView menu) {
        // Collects the indexes of the menu rows in the selected state, in row order.
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i).isSelected()) {
                rows.add(i);
            }
        }
        return rows;
    }

    @Test
    public void backOnTheFirstPageOpensLanguagesAndOnOthersReturnsToIt() {
        MainActivity main = open("0");
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 2 first: back returns to page 0 without finishing, and only a back on page 0
        // leaves.
        pager.setCurrentItem(2);
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals(CatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** Opens the overflow menu and picks the entry with the given title. */
    private static void overflow(MainActivity main, String entry) {
        main.findViewById(R.id.lout_menu_item).performClick();
        // idle lets the popup window be added before it is searched for.
        idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // The popup is the most recently added root window, whose name is last in the list; its
        // ListView holds the entries.
        ListView list = findList(windows.getRootView(names[names.length - 1]));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched by the menu item's string form, which is its title.
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // A freshly built row view is passed to performItemClick, where the ListView would
                // pass its own.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        // Failing here keeps a renamed entry from letting the test pass silently.
        throw new AssertionError("no entry " + entry);
    }

    private static ListView findList(View view) {
        // Depth-first search: the first ListView found wins, and null means there is none below
        // this view.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void overflowEntriesOpenWhatTheyName() {
        MainActivity main = open("0");
        overflow(main, "More Apps");
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));
        overflow(main, "Privacy Policy");
        assertEquals("https://privacy.example/p/privacy-policy.html", shadowOf(main).getNextStartedActivity().getDataString());
        overflow(main, "Rate Us");
        assertEquals("https://play.google.com/store/apps/details?id=com.i.love.india.songvideostatus",
                shadowOf(main).getNextStartedActivity().getDataString());
        overflow(main, "Request Video");
        // The started intent is a chooser; the mail intent sits in its EXTRA_INTENT.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("requests@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        overflow(main, "Share App");
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share App also goes through a chooser, and its inner intent sends an image.
        assertEquals("image/*", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content URI whose authority is the package name.
        assertEquals("content", image.getScheme());
        assertEquals("com.i.love.india.songvideostatus", image.getAuthority());
        // The file behind it, image.png in the external cache, must have been written.
        assertTrue(new File(main.getExternalCacheDir(), "image.png").length() > 0);
    }
}
