/*
 * Opens the share sheet and store pages from an activity. share and rate both build the store
 * details URL from the running package name, so the link always points at whichever package is
 * installed; moreapps opens the fixed publisher listing instead.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.application;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalvinor.vehicleinfo.rtovehicleinformation.R;

/**
 * Store links of the app: share it, rate it, the publisher's other apps.
 */
public class Autils {

    private static final String APP_URL = "https://play.google.com/store/apps/details?id=";
    private static final String PUBLISHER_URL = "https://play.google.com/store/apps/developer?id=Dalvinor";

    /**
     * The chooser offers any app that accepts text/plain, and the app name serves as both the
     * subject extra and the chooser title.
     */
    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, APP_URL + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    public static void moreapps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PUBLISHER_URL)));
    }

    public static void rate(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_URL + activity.getPackageName())));
    }
}
