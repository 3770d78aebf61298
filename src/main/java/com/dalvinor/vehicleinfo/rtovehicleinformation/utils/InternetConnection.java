/*
 * Reports whether the device's active network is connected, using ConnectivityManager's
 * NetworkInfo.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

    /**
     * True when a network is active and connected.
     */
    public static boolean checkConnection(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, NetworkInfo is null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
