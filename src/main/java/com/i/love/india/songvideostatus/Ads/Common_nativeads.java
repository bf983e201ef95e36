/*
 * Requests one native ad for the unit id in resources. When it arrives, the callback builds a
 * UnifiedNativeAdView holding just a headline TextView and makes it the container's only child.
 * The container is untouched until an ad arrives, and a failed load leaves it as it was.
 */
package com.i.love.india.songvideostatus.Ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.i.love.india.songvideostatus.R;

/**
 * Loads a native ad and puts it, as its headline, into the given container once it arrives.
 */
public class Common_nativeads {
    private final Context context;

    public Common_nativeads(Context context) {
        this.context = context;
    }

    public void GoogleNativeload(FrameLayout container) {
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.native_ad_unit))
                .forUnifiedNativeAd(nativeAd -> {
                    UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
                    TextView headline = new TextView(context);
                    headline.setText(nativeAd.getHeadline());
                    adView.addView(headline);
                    // The headline view is registered before setNativeAd so the ad view knows
                    // which child shows that asset.
                    adView.setHeadlineView(headline);
                    adView.setNativeAd(nativeAd);
                    // Clearing first means a repeated call replaces the earlier ad instead of
                    // stacking views.
                    container.removeAllViews();
                    container.addView(adView);
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
