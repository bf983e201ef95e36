/*
 * Converts a byte count to bar units: offset 512 of total 2048 on a bar with max 100 gives 0.25 ×
 * 100 = 25.
 */
package com.i.love.india.songvideostatus.utils;

import android.widget.ProgressBar;

public class DemoUtil {

    /**
     * Shows offset out of total bytes on the bar, scaled to the bar's maximum.
     */
    public static void calcProgressToView(ProgressBar progressBar, long offset, long total) {
        final float percent = (float) offset / total;
        progressBar.setProgress((int) (percent * progressBar.getMax()));
    }
}
