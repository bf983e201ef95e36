/*
 * doInBackground fetches this package's listing page off the main thread and returns the first
 * version the VERSION pattern finds, or null on any failure. onPostExecute then runs on the main
 * thread, reads the installed versionName and shows the dialog only when isNewer says the fetched
 * version is higher. STORE_URL is static and writable, so setting it before the task runs changes
 * where the page is fetched from.
 */
package com.i.love.india.songvideostatus.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the current version from this app's store listing in the background and, when it is newer
 * than the installed versionName, offers to open the listing.
 */
public class ForceUpdateAsync extends AsyncTask<String, String, String> {

    /**
     * The store's details page; the package name is appended.
     */
    public static String STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Captures the text after the softwareVersion itemprop, skipping leading whitespace, up to the
     * next tag or space; for a page holding "> 1.2 <" the group is 1.2.
     */
    private static final Pattern VERSION = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<\\s]+)");

    private final Context context;

    public ForceUpdateAsync(Context context) {
        this.context = context;
    }

    private String listing() {
        return STORE_URL + context.getPackageName();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Ten-second connect and read limits stop a stalled server from holding the task; a
            // timeout is caught below and ends the check with null.
            HttpURLConnection connection = (HttpURLConnection) new URL(listing()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream page = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    page.write(buffer, 0, n);
                }
                Matcher m = VERSION.matcher(page.toString("UTF-8"));
                // Only the first match counts; a page without the pattern gives null, which
                // onPostExecute treats like a failure.
                return m.find() ? m.group(1) : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String onlineVersion) {
        // A null result, from a failed fetch or no match, ends the check without showing anything.
        if (onlineVersion == null) {
            return;
        }
        String currentVersion;
        try {
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (isNewer(onlineVersion, currentVersion)) {
            new AlertDialog.Builder(context)
                    .setTitle("Update Available")
                    .setMessage("A new version " + onlineVersion + " is available. Please update to the latest version.")
                    .setPositiveButton("Update", (dialog, which) ->
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(listing()))))
                    .setNegativeButton("Later", null)
                    .show();
        }
    }

    /**
     * Compares dotted version numbers part by part; a missing part counts as 0.
     */
    static boolean isNewer(String online, String current) {
        String[] a = online.split("\\."), b = current.split("\\.");
        // Parts compare as numbers, not text. 1.10 against 1.9 is decided by 10 > 9, so it is
        // newer; 1.0 against 1 pads the shorter one to 1.0, ends equal and gives false.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            // Non-digits are stripped first, so 3-beta reads as 3; a part with no digits, or too
            // many for an int, fails to parse and counts as 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
