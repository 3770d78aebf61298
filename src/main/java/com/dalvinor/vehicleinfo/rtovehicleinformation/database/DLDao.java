/*
 * Room queries on saved licences, all keyed by dlNo; getDl returns an empty list when no row has
 * that number.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dalvinor.vehicleinfo.rtovehicleinformation.model.db.TModelDL;

import java.util.List;

/**
 * Room access to the saved driving licences.
 */
@Dao
public interface DLDao {
    @Query("SELECT * FROM TModelDL WHERE dlNo = :dlNo")
    List<TModelDL> getDl(String dlNo);

    @Query("SELECT * FROM TModelDL")
    List<TModelDL> getDlList();

    @Query("DELETE FROM TModelDL WHERE dlNo = :dlNo")
    void deleteDL(String dlNo);

    /**
     * Room's default ABORT conflict rule makes inserting an already saved dlNo throw, so that
     * number must be deleted first.
     */
    @Insert
    void insertDL(TModelDL tModelDL);
}
