/*
 * Tests the language screen, CatActivity. Each tile's click must store its code and, after a
 * delay, open MainActivity and finish; back must ask before leaving.
 */
package com.i.love.india.songvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;

import com.i.love.india.songvideostatus.activity.CatActivity;
import com.i.love.india.songvideostatus.activity.MainActivity;
import com.i.love.india.songvideostatus.utils.Constatnt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LanguagesTest extends AppTest {

    @Test
    public void eachTileSetsItsLanguageCodeAndOpensTheMainScreen() {
        // The array's order gives each tile's code: index 0 is trending and index 9 is punjabi,
        // the order Constatnt documents.
        int[] tiles = {R.id.lout_trending, R.id.lout_hindi, R.id.lout_english, R.id.lout_gujarati, R.id.lout_marathi,
                R.id.lout_telugu, R.id.lout_maliyalam, R.id.lout_kannada, R.id.lout_bhojpuri, R.id.lout_punjabi};
        for (int code = 0; code < tiles.length; code++) {
            // A fresh screen each round, since the previous one has finished.
            CatActivity languages = Robolectric.buildActivity(CatActivity.class).setup().get();
            // Cleared after the screen is built, so the code checked below can only come from the
            // click.
            Constatnt.category = null;
            languages.findViewById(tiles[code]).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The click shows a dialog at once; 1.6 s on the looper's clock then lets the delayed
            // start run.
            idleFor(1600);
            assertEquals(String.valueOf(code), Constatnt.category);
            assertEquals(MainActivity.class.getName(), shadowOf(languages).getNextStartedActivity().getComponent().getClassName());
            assertTrue(languages.isFinishing());
        }
    }

    @Test
    public void backAsksBeforeLeavingAndCancelStays() {
        CatActivity languages = Robolectric.buildActivity(CatActivity.class).setup().get();
        languages.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button must dismiss the dialog and leave the screen open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(languages.isFinishing());
    }
}
