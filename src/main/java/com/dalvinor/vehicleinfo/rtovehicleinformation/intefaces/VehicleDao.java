/*
 * Data access contract for Vehicle_table: insert one row, insert a batch, delete by id, and read
 * every row; VehicleDao_Impl implements it on Room.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.intefaces;

import com.dalvinor.vehicleinfo.rtovehicleinformation.database.VehicleTable;

import java.util.ArrayList;
import java.util.List;

public interface VehicleDao {
    void addVehicle(VehicleTable vehicleTable);

    void insertAl(ArrayList<VehicleTable> vehicleTables);

    int deleteById(int id);

    List<VehicleTable> getAllVehicles();
}
