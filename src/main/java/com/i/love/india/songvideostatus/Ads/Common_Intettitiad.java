/*
 * Holds one interstitial per instance. Intertitial_Google creates it with the unit id from
 * resources and starts loading; showAdmobInterstitial later shows it only if that load has
 * finished, so the calls must come in that order.
 */
package com.i.love.india.songvideostatus.Ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.i.love.india.songvideostatus.R;

/**
 * Loads an interstitial ahead of time and shows it on request when one is ready.
 */
public class Common_Intettitiad {
    private final Context context;
    private InterstitialAd mInterstitialAd;

    public Common_Intettitiad(Context context) {
        this.context = context;
    }

    public void Intertitial_Google() {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showAdmobInterstitial() {
        // A null ad, when no load was requested yet, or one still loading is skipped without
        // error.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
