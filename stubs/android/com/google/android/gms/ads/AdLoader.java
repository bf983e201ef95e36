// Stand-in for the Google Mobile Ads SDK class of this name (not served here): nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    /**
     * Requests nothing, unlike the SDK, which fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public static class Builder {

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
