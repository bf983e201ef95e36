/*
 * Ratus builds and shows a three-button dialog on the given activity. Exit calls finishAffinity,
 * which closes this activity and those below it in its task that share its affinity. Rate Us opens
 * the store page built from the app's own package name. Cancel has a null listener, so it only
 * closes the dialog.
 */
package com.i.love.india.songvideostatus.Asd_Api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * The exit dialog: rate this app on its store listing, leave the app, or stay.
 */
public class Exit {
    private final Activity activity;

    public Exit(Activity activity) {
        this.activity = activity;
    }

    public void Ratus() {
        new AlertDialog.Builder(activity)
                .setTitle("Exit")
                .setMessage("Do you want to exit? If you like this app, please rate us.")
                .setPositiveButton("Exit", (dialog, which) -> activity.finishAffinity())
                .setNeutralButton("Rate Us", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()))))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
