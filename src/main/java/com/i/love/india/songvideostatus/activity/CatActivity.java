/*
 * Shows a fullscreen grid of language tiles with a native ad, and turns a tap on any tile into a
 * delayed hand-off to MainActivity. Every tile's listener follows the same path: show the progress
 * dialog, start a 1.5 second CountDownTimer, then in onFinish write a category code into the
 * static Constatnt.category, start MainActivity, ask the shared interstitial helper to show its
 * ad, dismiss the dialog and finish. The tiles differ only in that code string, so the static
 * field is the only data this screen passes on. onDestroy cancels the pending timer and dismisses
 * the dialog so neither outlives the activity.
 */
package com.i.love.india.songvideostatus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.i.love.india.songvideostatus.Ads.Common_Intettitiad;
import com.i.love.india.songvideostatus.Ads.Common_nativeads;
import com.i.love.india.songvideostatus.Asd_Api.Exit;
import com.i.love.india.songvideostatus.R;
import com.i.love.india.songvideostatus.utils.Constatnt;

public class CatActivity extends AppCompatActivity {
    private Exit exit;
    /**
     * One dialog is created in onCreate and reused by every tile; each tap calls show and each
     * onFinish calls dismiss, so it stays up for the whole delay.
     */
    ProgressDialog dialog;
    /** The latest tap's delay timer; cancelled when this screen is destroyed. */
    CountDownTimer timer;
    private InterstitialAd mInterstitialAdMob;
    /**
     * Built once in onCreate and shared by all ten onFinish handlers, which call
     * showAdmobInterstitial on this same instance.
     */
    Common_Intettitiad common_intettitiad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // OR-ing keeps the window's other flags, and it is applied before setContentView.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        setContentView(R.layout.activity_cat);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Show Ads...");
        exit = new Exit(this);
        // findViewById returns null if the layout lacks this id, and the call below would then
        // throw; the same holds for every view looked up in this method.
        FrameLayout container = findViewById(R.id.google_native_lay1);
        Common_nativeads common_nativeads = new Common_nativeads(this);
        common_nativeads.GoogleNativeload(container);
        // Intertitial_Google runs once here, before any tile can be tapped; each tap later only
        // calls showAdmobInterstitial on this object.
        common_intettitiad = new Common_Intettitiad(this);
        common_intettitiad.Intertitial_Google();
        // One Typeface loaded from the app's assets is applied to all ten labels rather than
        // loading the font once per view.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-SemiBold.ttf");
        TextView txt_bhojpuri, txt_trending,txt_english,txt_gujarati,txt_hindi, txt_kannada,txt_marathi, txt_maliyalam,txt_punjabi,txt_telugu;
        txt_bhojpuri = findViewById(R.id.txt_bhojpuri);
        txt_trending = findViewById(R.id.txt_trending);
        txt_english = findViewById(R.id.txt_english);
        txt_gujarati = findViewById(R.id.txt_gujarati);
        txt_hindi = findViewById(R.id.txt_hindi);
        txt_kannada = findViewById(R.id.txt_kannada);
        txt_maliyalam = findViewById(R.id.txt_maliyalam);
        txt_marathi = findViewById(R.id.txt_marathi);
        txt_telugu = findViewById(R.id.txt_telugu);
        txt_punjabi = findViewById(R.id.txt_punjabi);
        txt_bhojpuri.setTypeface(typeface);
        txt_trending.setTypeface(typeface);
        txt_english.setTypeface(typeface);
        txt_gujarati.setTypeface(typeface);
        txt_hindi.setTypeface(typeface);
        txt_kannada.setTypeface(typeface);
        txt_maliyalam.setTypeface(typeface);
        txt_marathi.setTypeface(typeface);
        txt_telugu.setTypeface(typeface);
        txt_punjabi.setTypeface(typeface);
        RelativeLayout lout_trending = findViewById(R.id.lout_trending);



        // Trending maps to category "0"; the listeners below use "1" hindi, "2" english, "3"
        // gujarati, "4" marathi, "5" telugu, "6" maliyalam, "7" kannada, "8" bhojpuri and "9"
        // punjabi.
        lout_trending.setOnClickListener(view -> {
            dialog.show();
            // Runs 1500 ms with a 1000 ms interval, but onTick is empty, so the only effect is
            // onFinish about 1.5 seconds after the tap, while the dialog covers the screen.
            timer = new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long l) {

                }

                public void onFinish() {
                    // The code is stored before startActivity, so it is already set when the
                    // intent is sent; being static, it keeps its value after this activity
                    // finishes.
                    Constatnt.category = "0";
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    // The ad call comes after startActivity and before finish, so it is requested
                    // while this activity is still alive.
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                    // finish removes this grid from the back stack, so pressing Back in
                    // MainActivity does not return here.
                    finish();
                }
            }.start();
        });
        RelativeLayout lout_hindi = findViewById(R.id.lout_hindi);
        lout_hindi.setOnClickListener(view -> {
            dialog.show();
            timer = new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long l) {

                }

                public void onFinish() {
                    // Same flow as the trending tile, differing only in the code "1".
                    Constatnt.category = "1";
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                    finish();
                }
            }.start();

        });
        RelativeLayout lout_punjabi = findViewById(R.id.lout_punjabi);
        lout_punjabi.setOnClickListener(view -> {
            dialog.show();
            timer = new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long l) {

                }

                public void onFinish() {
                    // Punjabi takes "9" although its listener is registered third; the codes do
                    // not follow registration order, and all ten values from "0" to "9" are used
                    // by these listeners.
                    Constatnt.category = "9";
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                    finish();
                }
            }.start();

        });
        RelativeLayout lout_english = findViewById(R.id.lout_english);
        lout_english.setOnClickListener(view -> {
            dialog.show();
            timer = new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long l) {

                }

                public void onFinish() {
                    Constatnt.category = "2";
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                    finish();
                }
            }.start();

        });
        RelativeLayout lout_gujarati = findViewById(R.id.lout_gujarati);
        lout_gujarati.setOnClickListener(view -> {
            dialog.show();
            timer = new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long l) {

                }

                public void onFinish() {
                    Constatnt.category = "3";
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                    finish();
                }
            }.start();

        });
        RelativeLayout lout_marathi = findViewById(R.id.lout_marathi);
        lout_marathi.setOnClickListener(view -> {
            dialog.show();
            timer = new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long l) {

                }

                public void onFinish() {
                    Constatnt.category = "4";
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                    finish();
                }
            }.start();

        });
        RelativeLayout lout_maliyalam = findViewById(R.id.lout_maliyalam);
        lout_maliyalam.setOnClickListener(view -> {
            dialog.show();
            timer = new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long l) {

                }

                public void onFinish() {
                    Constatnt.category = "6";
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                    finish();
                }
            }.start();

        });
        RelativeLayout lout_telugu = findViewById(R.id.lout_telugu);
        lout_telugu.setOnClickListener(view -> {
            dialog.show();
            timer = new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long l) {

                }

                public void onFinish() {
                    Constatnt.category = "5";
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                    finish();
                }
            }.start();

        });
        RelativeLayout lout_kannada = findViewById(R.id.lout_kannada);
        lout_kannada.setOnClickListener(view -> {
            dialog.show();
            timer = new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long l) {

                }

                public void onFinish() {
                    Constatnt.category = "7";
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                    finish();
                }
            }.start();

        });
        RelativeLayout lout_bhojpuri = findViewById(R.id.lout_bhojpuri);
        lout_bhojpuri.setOnClickListener(view -> {
            dialog.show();
            timer = new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long l) {

                }

                public void onFinish() {
                    Constatnt.category = "8";
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    common_intettitiad.showAdmobInterstitial();
                    dialog.dismiss();
                    finish();
                }
            }.start();
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not finish this activity by itself; what
        // happens is left entirely to Exit.Ratus.
        exit.Ratus();
    }

    /** A timer still running would open the next screen after the user has left this one. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // A ProgressDialog still attached when its activity is destroyed leaks its window, so it
        // is dismissed here.
        dialog.dismiss();
    }
}
