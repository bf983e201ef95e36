/*
 * This is the base class for the app's Robolectric tests. After each test it clears static caches
 * and stops the server. Subclasses drive the main looper in three ways: idleUntil for work that
 * takes real network time, idle for work due now, and idleFor for delays on the looper's own
 * clock. They read screens with texts.
 */
package com.i.love.india.songvideostatus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.i.love.india.songvideostatus.clients.Client;
import com.i.love.india.songvideostatus.utils.Constatnt;
import com.i.love.india.songvideostatus.utils.ForceUpdateAsync;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import videoapi.VideoApiServer;

/**
 * Runs each test against a fresh stand-in API server on this machine, which the app's two address
 * settings point at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected VideoApiServer server;

    @Before
    public void startServer() throws Exception {
        // The host's part: Retrofit delivers its callbacks on the main thread only where it sees
        // Android's VM, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        // Port 0 is passed, and the port actually in use is read back through port() after start.
        server = new VideoApiServer(Paths.get("stubs/server/data.tsv"), 0);
        server.start();
        Client.BASE_URL = "http://localhost:" + server.port() + "/";
        ForceUpdateAsync.STORE_URL = Client.BASE_URL + "store/apps/details?id=";
        // category is static and would otherwise carry one test's language into the next.
        Constatnt.category = "0";
    }

    @After
    public void stopServer() throws Exception {
        // Static state that a device would start anew with each process.
        Glide.tearDown();
        // sCache is a private static field of FileProvider, reached by reflection. Clearing it
        // means the next test's FileProvider lookups start from an empty cache for its own
        // application.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        server.stop();
    }

    /** Runs the main looper, as a device would, until the condition holds (10 s at most). */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any idling, so one that already holds returns at once.
        // The deadline is wall-clock time because the server and background threads run in real
        // time.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 20 ms sleep gives those threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown as an AssertionError because idleUntil declares no checked exceptions;
                // the test fails as it would on a timeout.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what is due on the main looper now, such as a dialog button's click. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on by the given time, so that timers due in it fire. */
    protected static void idleFor(long millis) {
        // Steps of at most 16 ms: 1600 gives 100 steps, and 40 gives 16, 16 and 8, so tasks fall
        // due in order along the way.
        for (long step = 0; step < millis; step += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - step)));
        }
    }

    /** The texts of the TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // EditText and Button are TextViews too, so their texts are included; other leaf views add
        // nothing.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
