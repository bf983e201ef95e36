// Stand-in for the Google Mobile Ads SDK class of this name (not served here): nothing ever loads.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
    }

    /**
     * Ignores the ad; the SDK binds it.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
