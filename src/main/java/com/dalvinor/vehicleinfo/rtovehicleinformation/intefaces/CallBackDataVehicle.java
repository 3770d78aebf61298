/*
 * Callback that hands a list of VehicleTable records to its implementer in a single call.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.intefaces;

import com.dalvinor.vehicleinfo.rtovehicleinformation.database.VehicleTable;

import java.util.List;

public interface CallBackDataVehicle {
    void dataVehicle(List<VehicleTable> vehicleTables);
}
