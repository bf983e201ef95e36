package com.i.love.india.songvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.i.love.india.songvideostatus.activity.HomeActivity;
import com.i.love.india.songvideostatus.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {

    @Test
    public void splashShowsTitleAndPromoGridThenStartOpensHome() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertEquals("Song Video Status", ((TextView) splash.findViewById(R.id.txt_action_title)).getText().toString());
        RecyclerView grid = splash.findViewById(R.id.adrecycle);
        idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ads).getVisibility());
        assertTrue(texts(grid).contains("Love Quotes"));

        splash.findViewById(R.id.lout_start).performClick();
        idleFor(1700);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
