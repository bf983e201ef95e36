/*
 * Hides the given banner view, gives it the banner unit id from resources and requests an ad. The
 * listener is set before the request so the view turns visible when an ad arrives; a pending or
 * failed load leaves it taking no space.
 */
package com.i.love.india.songvideostatus.Ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.i.love.india.songvideostatus.R;

/**
 * Loads the banner into the given AdView; the view shows only once an ad has loaded.
 */
public class Common_Bannerad {

    public void loadbannerad(AdView adView) {
        adView.setVisibility(View.GONE);
        adView.setAdUnitId(adView.getContext().getString(R.string.banner_ad_unit));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
