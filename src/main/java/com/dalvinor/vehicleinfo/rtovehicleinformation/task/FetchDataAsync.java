/*
 * Reads all stored VehicleTable rows on a background thread, then passes the list to a
 * CallBackDataVehicle on the main thread.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.task;

import android.content.Context;
import android.os.AsyncTask;

import com.dalvinor.vehicleinfo.rtovehicleinformation.database.AppDatabase;
import com.dalvinor.vehicleinfo.rtovehicleinformation.database.VehicleTable;
import com.dalvinor.vehicleinfo.rtovehicleinformation.intefaces.CallBackDataVehicle;

import java.util.List;

public class FetchDataAsync extends AsyncTask<Void,Void,List<VehicleTable>> {

    private Context context;
    private CallBackDataVehicle callBackDataVehicle;

    public FetchDataAsync(Context context) {
        this.context=context;
    }

    @Override
    protected List<VehicleTable> doInBackground(Void... voids) {
        return AppDatabase.getDatabase(context).vehicleDao().getAllVehicles();
    }

    @Override
    protected void onPostExecute(List<VehicleTable> list) {
        super.onPostExecute(list);
        // setListner must be called before the query finishes; if it is not, callBackDataVehicle
        // is still null here and this call throws a NullPointerException.
        callBackDataVehicle.dataVehicle(list);

    }

    public void setListner(CallBackDataVehicle callBackDataVehicle)
    {
        this.callBackDataVehicle=callBackDataVehicle;
    }
}
