package com.dalvinor.vehicleinfo.rtovehicleinformation.application;

import android.app.Activity;
import android.app.Application;
import android.widget.LinearLayout;

import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.database.AppDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MApplication extends Application {

    /**
     * Puts a banner ad view into the layout, in place of any earlier one, and requests an ad.
     */
    public void loadBanner(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(getString(R.string.banner_id));
        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public AppDatabase getAppDatabase() {
        return AppDatabase.getDatabase(this);
    }
}
