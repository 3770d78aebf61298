package com.dalvinor.vehicleinfo.rtovehicleinformation.task;

import android.content.Context;
import android.os.AsyncTask;

import com.dalvinor.vehicleinfo.rtovehicleinformation.database.AppDatabase;
import com.dalvinor.vehicleinfo.rtovehicleinformation.database.VehicleTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts only the first element of the given list, and only when no stored row has the same
 * registration number.
 */
public class DataBaseAsyn extends AsyncTask<Void,Void,Void> {

    private Context mContext;
    private ArrayList<VehicleTable> list;

    public DataBaseAsyn(Context mContext, ArrayList<VehicleTable> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Any exception is printed and swallowed, so nothing is inserted in that case. This
        // includes an empty list (get(0)) or a null registration number on the first element.
        try {
            ArrayList<VehicleTable> list_main = new ArrayList<>();
            list_main.add(list.get(0));

            List<VehicleTable> list_saved = AppDatabase.getDatabase(mContext).vehicleDao().getAllVehicles();

            boolean saved = false;
            for (int i = 0; i < list_saved.size(); i++) {

                if (list.get(0).getRegNo().equals(list_saved.get(i).getRegNo())) {
                    saved = true;
                    break;

                }
            }

            if (saved == false) {
                AppDatabase.getDatabase(mContext).vehicleDao().insertAl(list_main);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
