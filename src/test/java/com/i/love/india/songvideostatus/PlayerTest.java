/*
 * Drives PlayActivity in Robolectric with the intent a list row sends, then checks its fields, the
 * URI given to the inner VideoView, the quality toggle, likes in Database and the download, share
 * and WhatsApp paths. setUpDownloads runs before every test so each one gets a fresh OkDownload,
 * storage permission and room on the disk. Each download starts only once takeOffer taps the offer
 * dialog; the tests then idle the looper until an activity start is queued or a dialog closes.
 */
package com.i.love.india.songvideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.i.love.india.songvideostatus.activity.PlayActivity;
import com.i.love.india.songvideostatus.clients.Client;
import com.i.love.india.songvideostatus.database.Database;
import com.i.love.india.songvideostatus.exoplayer.ui.ExoVideoView;
import com.i.love.india.songvideostatus.utils.Constatnt;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import videoapi.VideoApiServer;

@Config(qualifiers = "w360dp-h800dp")
public class PlayerTest extends AppTest {

    /**
     * The host's part for OkDownload: its provider, a fresh instance, and free space on the disk;
     * and the user's: storage permission granted.
     */
    @Before
    public void setUpDownloads() throws Exception {
        // Granted for every test so downloads skip the permission request;
        // downloadWaitsForTheStoragePermission denies it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // OkDownload keeps its instance in a static field; clearing it makes the next use build a
        // new one rather than reuse one bound to an earlier test.
        Field singleton = OkDownload.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // Creates the library's provider under the app's authority so it holds this test's
        // context.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.i.love.india.songvideostatus.com.liulishuo.okdownload");
        // Reports 100000 blocks total, free and available for the download folder, so a space
        // check there finds room.
        ShadowStatFs.registerStats(new File(Environment.getExternalStorageDirectory(), Constatnt.AppFolder), 100000, 100000, 100000);
        // Constatnt.category is static and outlives a test, so it is set again before each one.
        Constatnt.category = "2";
    }

    /** Opens the player as a list row of the English list does, for "Perfect Love Song". */
    private PlayActivity play() {
        // Every extra is a string, counts included; VideoID 4 is the key later used in Database,
        // in the file name 4VID.mp4 and in server.downloads(4).
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.i.love.india.songvideostatus", PlayActivity.class.getName())
                .putExtra("VideoID", "4").putExtra("VideoPath", Client.BASE_URL + "videos/4.mp4")
                .putExtra("ImagePath", Client.BASE_URL + "thumbs/4.png").putExtra("VideoTitle", "Perfect Love Song")
                .putExtra("VideoView", "9600").putExtra("VideoDownload", "700").putExtra("Videoliked", "520");
        // setup() runs create, start and resume, so the views are filled and playback has started
        // before any check.
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    private static String text(PlayActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private static ShadowVideoView video(PlayActivity player) {
        return shadowOf((VideoView) ((ExoVideoView) player.findViewById(R.id.videoview)).getChildAt(0));
    }

    @Test
    public void opensWithTheRowsFieldsPlaysItsUrlAndSwitchesQuality() {
        PlayActivity player = play();
        assertEquals("Perfect Love Song", text(player, R.id.txt_title));
        assertEquals("9600", text(player, R.id.txt_view));
        assertEquals("700", text(player, R.id.txt_download));
        assertEquals("520", text(player, R.id.txt_like));
        assertEquals(Client.BASE_URL + "videos/4.mp4", video(player).getVideoURIString());
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());

        ExoVideoView view = player.findViewById(R.id.videoview);
        assertTrue(texts(view).contains("Perfect Love Song"));
        TextView quality = (TextView) view.getChildAt(2);
        assertEquals("1080p", quality.getText().toString());
        // Each tap flips the label between 1080p and 720p, and the switch leaves the video
        // started.
        quality.performClick();
        assertEquals("720p", quality.getText().toString());
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
        quality.performClick();
        assertEquals("1080p", quality.getText().toString());
    }

    @Test
    public void relatedRowReplacesTheVideoAndPlaysIt() {
        PlayActivity player = play();
        RecyclerView related = player.findViewById(R.id.recyclerview_random);
        // Waits for two laid-out rows; row 1, the second, holds video 5, whose title, views and
        // URI must replace video 4's in the same activity.
        idleUntil(() -> related.getChildCount() == 2);
        related.getChildAt(1).performClick();
        assertEquals("Friends Forever", text(player, R.id.txt_title));
        assertEquals("3100", text(player, R.id.txt_view));
        assertEquals(Client.BASE_URL + "videos/5.mp4", video(player).getVideoURIString());
    }

    @Test
    public void likeInThePlayerIsStoredAndRemoved() {
        PlayActivity player = play();
        Database database = new Database(player);
        // The first tap stores video 4 with its title and the second deletes it, so the button is
        // a toggle keyed on VideoID.
        player.findViewById(R.id.lout_like).performClick();
        assertTrue(database.CheckLikedVideo("4"));
        assertEquals("Perfect Love Song", database.onGetLikeVideoData().get(0).getVideoTitle());
        player.findViewById(R.id.lout_like).performClick();
        assertFalse(database.CheckLikedVideo("4"));
    }

    /** Taps the offer dialog's download row and waits out its 1.5 s delay. */
    private static void takeOffer() {
        // Takes whichever dialog opened last, so call it before any other dialog appears.
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.lout_rate_us).performClick();
        idleFor(1600);
    }

    @Test
    public void shareDownloadsTheVideoRecordsAndCountsItThenSharesItAndLaterSharesAtOnce() throws Exception {
        PlayActivity player = play();
        player.findViewById(R.id.fabshare).performClick();
        // Three rows in AdsList show the dialog has finished loading before its download row is
        // tapped.
        RecyclerView promo = ShadowDialog.getLatestDialog().findViewById(R.id.AdsList);
        idleUntil(() -> promo.getAdapter() != null && promo.getAdapter().getItemCount() == 3);
        takeOffer();
        Database database = new Database(player);
        idleUntil(() -> shadowOf(player).peekNextStartedActivity() != null);

        File file = new File(Environment.getExternalStorageDirectory(), Constatnt.AppFolder + "/4VID.mp4");
        assertArrayEquals(VideoApiServer.videoBytes(4), Files.readAllBytes(file.toPath()));
        assertTrue(database.Checkdownload("4"));
        assertEquals("Perfect Love Song", database.onGetDownloadVideoData().get(0).getVideoTitle());
        // One above the row's 700, and still 701 after the second share below, so the download is
        // counted once.
        idleUntil(() -> server.downloads(4) == 701);
        // The started activity is a chooser; the ACTION_SEND intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI under the app's own authority, not a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.i.love.india.songvideostatus", uri.getAuthority());
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());

        player.findViewById(R.id.download_share).performClick();
        idleFor(1600);
        takeOffer();
        Intent again = shadowOf(player).getNextStartedActivity();
        // Same URI and still one database row, so the saved file is shared again.
        assertEquals(uri, ((Intent) again.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, database.onGetDownloadVideoData().size());
        assertEquals(701, server.downloads(4));
    }

    @Test
    public void downloadWaitsForTheStoragePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayActivity player = play();
        player.findViewById(R.id.download_share).performClick();
        takeOffer();
        ShadowActivity.PermissionsRequest request = shadowOf(player).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // No progress bar means the download has not started while the request is pending.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.progressbarr));
        // Drops the start already queued, so the peek after the grant sees only what the grant
        // causes.
        shadowOf(player).getNextStartedActivity();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls the callback directly with the request's own code, as the system would after the
        // user allows; the download then runs.
        player.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idleUntil(() -> shadowOf(player).peekNextStartedActivity() != null);
        assertTrue(new Database(player).Checkdownload("4"));
    }

    @Test
    public void downloadThatFailsIsNeitherRecordedNorShared() {
        PlayActivity player = play();
        player.findViewById(R.id.download_share).performClick();
        // Stopped after the tap but before the offer is taken, so the download itself fails.
        server.stop();
        takeOffer();
        // After takeOffer the latest dialog is the progress dialog; once it closes, nothing may be
        // recorded or started.
        Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing());
        assertFalse(new Database(player).Checkdownload("4"));
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void whatsAppShareNeedsWhatsAppAndThenGoesToIt() {
        PlayActivity player = play();
        // Records video 4 as downloaded without writing a file, before any share tap.
        new Database(player).InsertDownloadVideo("4", Client.BASE_URL + "videos/4.mp4", "", "9600", "700", "520", "Perfect Love Song");
        player.findViewById(R.id.whatsapp_share).performClick();
        assertEquals("Please Install WhtasApp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(player).getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // A package named com.whatsapp is enough for the second tap to go ahead.
        shadowOf(player.getPackageManager()).installPackage(whatsApp);
        player.findViewById(R.id.whatsapp_share).performClick();
        idleFor(1600);
        takeOffer();
        Intent share = shadowOf(player).getNextStartedActivity();
        // The share targets com.whatsapp directly, with no chooser around it.
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
