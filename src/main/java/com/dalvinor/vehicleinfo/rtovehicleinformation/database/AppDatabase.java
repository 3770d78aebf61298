/*
 * Keeps a single Room database named rto_database, holding VehicleTable and TModelDL rows.
 * Licences go through the Room-generated DLDao, while vehicles go through a DAO cached on the
 * database object.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dalvinor.vehicleinfo.rtovehicleinformation.intefaces.VehicleDao;
import com.dalvinor.vehicleinfo.rtovehicleinformation.intefaces.VehicleDao_Impl;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.db.TModelDL;

/**
 * The app's one database: searched vehicles and saved licences.
 */
@Database(entities = {VehicleTable.class, TModelDL.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;
    private VehicleDao vehicleDao;

    public static synchronized AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            // Building from the application context keeps this process-wide singleton from holding
            // on to the caller's activity.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "rto_database").build();
        }
        return INSTANCE;
    }

    /**
     * VehicleDao's implementation is the committed VehicleDao_Impl, so it is made here and not by
     * Room.
     */
    public synchronized VehicleDao vehicleDao() {
        // Synchronized lazy creation means concurrent first calls share one DAO object.
        if (vehicleDao == null) {
            vehicleDao = new VehicleDao_Impl(this);
        }
        return vehicleDao;
    }

    public abstract DLDao getDao();
}
