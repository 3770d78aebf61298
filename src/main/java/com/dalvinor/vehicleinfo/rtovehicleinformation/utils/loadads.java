/*
 * Lazily created singleton that loads an interstitial ad and shows it on request. A caller's
 * callback runs when the ad is closed, or at once when no ad can be shown. loadintertialads must
 * run before displayInterstitial, because until then interstitial is null and display just fires
 * the callback. After each close the listener loads a fresh ad unless isAdsLastShow is true.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalvinor.vehicleinfo.rtovehicleinformation.R;

public class loadads {

    private static loadads mInstance;
    private InterstitialAd interstitial;
    private AdRequest adRequest;
    private MyCallback myCallback;
    public static boolean isAdsLastShow = false;

    public static loadads getInstance() {

        if (mInstance == null) {

            mInstance = new loadads();

        }
        return mInstance;
    }

    public void loadintertialads(final Activity context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getResources().getString(R.string.fullpage_id));
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (myCallback != null) {
                    myCallback.callbackCall();
                    // Cleared after the call so a later close cannot run the same callback again.
                    myCallback = null;
                }
                // Reloads through the same Activity passed in first; setting isAdsLastShow to true
                // stops this chain after the next close.
                if (!isAdsLastShow)
                    loadintertialads(context);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }
        });
    }

    public void displayInterstitial(Activity context, MyCallback myCallback) {
        // Stored before the checks so onAdClosed can run it once the shown ad is dismissed.
        this.myCallback = myCallback;
        if (interstitial != null) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else if (!interstitial.isLoading()) {
                try {
                    // Reuses the request built in loadintertialads; an exception is printed and
                    // does not stop the callback below.
                    interstitial.loadAd(adRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (this.myCallback != null) {
                    this.myCallback.callbackCall();
                    this.myCallback = null;
                }
            } else {
                // A load is already in progress, so the caller continues at once instead of
                // waiting for it.
                if (this.myCallback != null) {
                    this.myCallback.callbackCall();
                    this.myCallback = null;
                }
            }
        } else {
            if (myCallback != null) {
                myCallback.callbackCall();
                this.myCallback = null;
            }
        }
    }

    public interface MyCallback {
        void callbackCall();
    }
}
