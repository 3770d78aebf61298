/*
 * Implements VehicleDao on a Room database. Each write runs in its own transaction, which commits
 * only if setTransactionSuccessful is reached before endTransaction and is otherwise rolled back.
 * The two insertion adapters share the same columns and binding but differ on conflicts:
 * addVehicle replaces the existing row, while insertAl aborts. deleteById reuses one shared
 * prepared statement that it acquires and releases on each call, and getAllVehicles maps each
 * cursor row to a new VehicleTable by column name.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.intefaces;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvinor.vehicleinfo.rtovehicleinformation.database.VehicleTable;

import java.util.ArrayList;
import java.util.List;

public final class VehicleDao_Impl implements VehicleDao {
  /**
   * The database that every statement here runs against; its transaction calls wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Used by addVehicle. INSERT OR REPLACE means a conflicting row overwrites the existing one.
   */
  private final EntityInsertionAdapter<VehicleTable> __insertionAdapterOfVehicleTable;

  /**
   * Used by insertAl. With INSERT OR ABORT, a conflicting row raises an exception; that skips
   * setTransactionSuccessful, so the whole batch is rolled back.
   */
  private final EntityInsertionAdapter<VehicleTable> __insertionAdapterOfVehicleTable_1;

  /**
   * A statement that is compiled once and shared; it has to be acquired before use and released
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public VehicleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleTable = new EntityInsertionAdapter<VehicleTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a VehicleTable with id 0 is written with a
        // NULL id, while any other id is written as given.
        return "INSERT OR REPLACE INTO `Vehicle_table` (`chassisNo`,`engineNo`,`fitUpto`,`fuelNorms`,`fuelType`,`id`,`insuranceUpto`,`makerName`,`ownerName`,`regDate`,`regNo`,`rtoName`,`vehicleClass`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleTable value) {
        // Indexes 1 to 13 follow the column order in createQuery. A null string is bound with
        // bindNull because Android's bindString rejects null. Adding a column means changing the
        // query, these indexes and the second adapter in the same way.
        if (value.getChassisNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChassisNo());
        }
        if (value.getEngineNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEngineNo());
        }
        if (value.getFitUpto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFitUpto());
        }
        if (value.getFuelNorms() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFuelNorms());
        }
        if (value.getFuelType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFuelType());
        }
        // The id has no null branch; the nullif in the query is what maps 0 to NULL.
        stmt.bindLong(6, value.getId());
        if (value.getInsuranceUpto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInsuranceUpto());
        }
        if (value.getMakerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMakerName());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOwnerName());
        }
        if (value.getRegDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRegDate());
        }
        if (value.getRegNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRegNo());
        }
        if (value.getRtoName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRtoName());
        }
        if (value.getVehicleClass() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVehicleClass());
        }
      }
    };
    this.__insertionAdapterOfVehicleTable_1 = new EntityInsertionAdapter<VehicleTable>(__db) {
      @Override
      public String createQuery() {
        // Same columns and the same nullif handling of id as the first adapter; only the conflict
        // policy differs.
        return "INSERT OR ABORT INTO `Vehicle_table` (`chassisNo`,`engineNo`,`fitUpto`,`fuelNorms`,`fuelType`,`id`,`insuranceUpto`,`makerName`,`ownerName`,`regDate`,`regNo`,`rtoName`,`vehicleClass`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleTable value) {
        // This binding must stay identical to the first adapter's, index for index.
        if (value.getChassisNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChassisNo());
        }
        if (value.getEngineNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEngineNo());
        }
        if (value.getFitUpto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFitUpto());
        }
        if (value.getFuelNorms() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFuelNorms());
        }
        if (value.getFuelType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFuelType());
        }
        stmt.bindLong(6, value.getId());
        if (value.getInsuranceUpto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInsuranceUpto());
        }
        if (value.getMakerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMakerName());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOwnerName());
        }
        if (value.getRegDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRegDate());
        }
        if (value.getRegNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRegNo());
        }
        if (value.getRtoName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRtoName());
        }
        if (value.getVehicleClass() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVehicleClass());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM Vehicle_table WHERE id = ?";
        return query;
      }
    };
  }

  @Override
  public void addVehicle(final VehicleTable vehicleTable) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicleTable.insert(vehicleTable);
      // Reached only if the insert returns normally; an exception skips it, so endTransaction
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAl(final ArrayList<VehicleTable> vehicleTables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row goes in under one transaction. For example, with three rows where the second one
      // conflicts, the exception means none of the three is kept.
      __insertionAdapterOfVehicleTable_1.insert(vehicleTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released in the finally block, so the shared statement is
    // returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The number of rows deleted, which is 0 when no row has this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<VehicleTable> getAllVehicles() {
    final String _sql = "select * from Vehicle_table";
    // The query has no parameters, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of select * does not matter; a missing
      // column throws here, before any row is read.
      final int _cursorIndexOfChassisNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chassisNo");
      final int _cursorIndexOfEngineNo = CursorUtil.getColumnIndexOrThrow(_cursor, "engineNo");
      final int _cursorIndexOfFitUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "fitUpto");
      final int _cursorIndexOfFuelNorms = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelNorms");
      final int _cursorIndexOfFuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInsuranceUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceUpto");
      final int _cursorIndexOfMakerName = CursorUtil.getColumnIndexOrThrow(_cursor, "makerName");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
      final int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regDate");
      final int _cursorIndexOfRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "regNo");
      final int _cursorIndexOfRtoName = CursorUtil.getColumnIndexOrThrow(_cursor, "rtoName");
      final int _cursorIndexOfVehicleClass = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleClass");
      // An empty table gives an empty list, never null; the count only sets the starting capacity.
      final List<VehicleTable> _result = new ArrayList<VehicleTable>(_cursor.getCount());
      // The cursor starts before the first row, so each moveToNext call steps to the next row
      // until none are left.
      while(_cursor.moveToNext()) {
        final VehicleTable _item;
        _item = new VehicleTable();
        final String _tmpChassisNo;
        // getString returns null for a NULL column, so a field written with bindNull reads back as
        // null.
        _tmpChassisNo = _cursor.getString(_cursorIndexOfChassisNo);
        _item.setChassisNo(_tmpChassisNo);
        final String _tmpEngineNo;
        _tmpEngineNo = _cursor.getString(_cursorIndexOfEngineNo);
        _item.setEngineNo(_tmpEngineNo);
        final String _tmpFitUpto;
        _tmpFitUpto = _cursor.getString(_cursorIndexOfFitUpto);
        _item.setFitUpto(_tmpFitUpto);
        final String _tmpFuelNorms;
        _tmpFuelNorms = _cursor.getString(_cursorIndexOfFuelNorms);
        _item.setFuelNorms(_tmpFuelNorms);
        final String _tmpFuelType;
        _tmpFuelType = _cursor.getString(_cursorIndexOfFuelType);
        _item.setFuelType(_tmpFuelType);
        final int _tmpId;
        // getInt returns 0 for a NULL column, so a row stored with a NULL id comes back with id 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpInsuranceUpto;
        _tmpInsuranceUpto = _cursor.getString(_cursorIndexOfInsuranceUpto);
        _item.setInsuranceUpto(_tmpInsuranceUpto);
        final String _tmpMakerName;
        _tmpMakerName = _cursor.getString(_cursorIndexOfMakerName);
        _item.setMakerName(_tmpMakerName);
        final String _tmpOwnerName;
        _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
        _item.setOwnerName(_tmpOwnerName);
        final String _tmpRegDate;
        _tmpRegDate = _cursor.getString(_cursorIndexOfRegDate);
        _item.setRegDate(_tmpRegDate);
        final String _tmpRegNo;
        _tmpRegNo = _cursor.getString(_cursorIndexOfRegNo);
        _item.setRegNo(_tmpRegNo);
        final String _tmpRtoName;
        _tmpRtoName = _cursor.getString(_cursorIndexOfRtoName);
        _item.setRtoName(_tmpRtoName);
        final String _tmpVehicleClass;
        _tmpVehicleClass = _cursor.getString(_cursorIndexOfVehicleClass);
        _item.setVehicleClass(_tmpVehicleClass);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
