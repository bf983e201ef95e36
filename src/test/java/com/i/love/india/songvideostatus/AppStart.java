/*
 * The VM name and the store address are set before the activity exists, because the splash makes
 * its start-up requests during setup(). After that the test only idles the main looper on a
 * wall-clock deadline and renders the decor view. Nothing is asserted; the results are the printed
 * line and the image file.
 */
package com.i.love.india.songvideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.i.love.india.songvideostatus.activity.SplashActivity;
import com.i.love.india.songvideostatus.clients.Client;
import com.i.love.india.songvideostatus.utils.ForceUpdateAsync;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a device would, under Robolectric, against the API server at Client.BASE_URL
 * (the README's server command): the host's part only. It creates the manifest's providers,
 * launches the launcher activity, runs its looper for a few seconds and writes a screenshot of
 * the first screen to target/start-screen.png. Not part of the test run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Retrofit delivers its callbacks on the main thread only where it sees Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
        // Sends the update check to the API host instead of the public store, so the start needs
        // no outside network.
        ForceUpdateAsync.STORE_URL = Client.BASE_URL + "store/apps/details?id=";
        // The provider is created before the activity, so it already exists when the splash
        // starts.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.i.love.india.songvideostatus.com.liulishuo.okdownload");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling with 20 ms sleeps for three real seconds lets background threads finish and post
        // to the main looper, and each idle() then runs what they posted.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = splash.getWindow().getDecorView();
        // The bitmap matches the laid-out decor view; the NATIVE graphics mode above is what makes
        // draw paint real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + splash.getLocalClassName() + "; screenshot: target/start-screen.png");
    }
}
