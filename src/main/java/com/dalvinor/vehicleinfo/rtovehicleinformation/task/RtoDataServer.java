package com.dalvinor.vehicleinfo.rtovehicleinformation.task;

import android.content.Context;
import android.os.Handler;

import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ApiManager;
import com.dalvinor.vehicleinfo.rtovehicleinformation.database.VehicleTable;
import com.dalvinor.vehicleinfo.rtovehicleinformation.intefaces.RtoCallBack;
import com.dalvinor.vehicleinfo.rtovehicleinformation.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Looks a registration number up on the vehicle-registration server. rtoServer blocks, so it runs
 * off the UI thread; the answer reaches the listener on the main thread.
 */
public class RtoDataServer {

    private RtoCallBack rtoCallBack;

    public void setListner(RtoCallBack rtoCallBack) {
        this.rtoCallBack = rtoCallBack;
    }

    /**
     * The listener gets the found vehicle as a one-element list, null when the server knows no
     * such number, or a message when the server cannot be reached.
     */
    public void rtoServer(String regNo, Context context) {
        ArrayList<VehicleTable> list = null;
        String msg = null;
        try {
            URL url = new URL(ApiManager.SERVER_URL + "vahan/rc?reg_no=" + URLEncoder.encode(regNo, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(Utils.SERVER_TIMEOUT);
            connection.setReadTimeout(Utils.SERVER_TIMEOUT);
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                list = new ArrayList<>();
                list.add(new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), VehicleTable.class));
            } else if (code != HttpURLConnection.HTTP_NOT_FOUND) {
                msg = Utils.SERVER_DOWN;
            }
            connection.disconnect();
        } catch (IOException e) {
            msg = Utils.SERVER_DOWN;
        }
        final ArrayList<VehicleTable> vehicleTables = list;
        final String message = msg;
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    rtoCallBack.getRtoMessage(message);
                } else {
                    rtoCallBack.getRtoData(vehicleTables);
                }
            }
        });
    }
}
