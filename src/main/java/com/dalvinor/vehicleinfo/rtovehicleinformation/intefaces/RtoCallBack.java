/*
 * Callback with two outcomes: a list of VehicleTable records through getRtoData, or a text message
 * through getRtoMessage.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.intefaces;

import com.dalvinor.vehicleinfo.rtovehicleinformation.database.VehicleTable;

import java.util.ArrayList;

public interface RtoCallBack {
    void getRtoData(ArrayList<VehicleTable> vehicleTables);

    void getRtoMessage(String msg);
}
