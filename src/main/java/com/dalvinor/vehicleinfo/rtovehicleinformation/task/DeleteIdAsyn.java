package com.dalvinor.vehicleinfo.rtovehicleinformation.task;

import android.content.Context;
import android.os.AsyncTask;

import com.dalvinor.vehicleinfo.rtovehicleinformation.database.AppDatabase;
import com.dalvinor.vehicleinfo.rtovehicleinformation.database.VehicleTable;

import java.util.List;

/**
 * Deletes the row found at index position in the list returned by getAllVehicles. The caller's index
 * must follow that same ordering.
 */
public class DeleteIdAsyn extends AsyncTask<Void,Void,Void> {

    private Context context;
    private int position;

    public DeleteIdAsyn(Context context, int position) {

        this.context=context;
        this.position=position;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        List<VehicleTable> list=AppDatabase.getDatabase(context).vehicleDao().getAllVehicles();
        // An out-of-range position throws here, and nothing catches it.
        VehicleTable vehicleTable=list.get(position);
        AppDatabase.getDatabase(context).vehicleDao().deleteById(vehicleTable.getId());
        return null;
    }
}
