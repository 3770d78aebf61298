// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad is ever filled.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
