// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad is ever filled.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An interstitial that is never loaded, so callers go on without showing it.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
    }
}
