package com.dalvinor.vehicleinfo.rtovehicleinformation.database;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A searched vehicle's registration record, kept in Vehicle_table and sent between screens in a
 * Bundle.
 */
@Entity(tableName = "Vehicle_table")
public class VehicleTable implements Parcelable {
    /**
     * With autoGenerate, Room assigns a new id on insert when the value is 0. A fresh object, or
     * one parsed by Gson without an id, therefore gets a new row instead of overwriting row 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String chassisNo;
    private String engineNo;
    private String fitUpto;
    private String fuelNorms;
    private String fuelType;
    private String insuranceUpto;
    private String makerName;
    private String ownerName;
    private String regDate;
    private String regNo;
    private String rtoName;
    private String vehicleClass;

    /**
     * Room and Gson create instances through this public constructor, with every string null and
     * id 0.
     */
    public VehicleTable() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later value shifts into the wrong field.
     */
    protected VehicleTable(Parcel in) {
        id = in.readInt();
        chassisNo = in.readString();
        engineNo = in.readString();
        fitUpto = in.readString();
        fuelNorms = in.readString();
        fuelType = in.readString();
        insuranceUpto = in.readString();
        makerName = in.readString();
        ownerName = in.readString();
        regDate = in.readString();
        regNo = in.readString();
        rtoName = in.readString();
        vehicleClass = in.readString();
    }

    /**
     * Android rebuilds instances and arrays from a Parcel through CREATOR; newArray only
     * allocates, so every slot starts null.
     */
    public static final Creator<VehicleTable> CREATOR = new Creator<VehicleTable>() {
        @Override
        public VehicleTable createFromParcel(Parcel in) {
            return new VehicleTable(in);
        }

        @Override
        public VehicleTable[] newArray(int size) {
            return new VehicleTable[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored. Null strings survive the round trip, because readString returns null
        // for a written null.
        dest.writeInt(id);
        dest.writeString(chassisNo);
        dest.writeString(engineNo);
        dest.writeString(fitUpto);
        dest.writeString(fuelNorms);
        dest.writeString(fuelType);
        dest.writeString(insuranceUpto);
        dest.writeString(makerName);
        dest.writeString(ownerName);
        dest.writeString(regDate);
        dest.writeString(regNo);
        dest.writeString(rtoName);
        dest.writeString(vehicleClass);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getFitUpto() {
        return fitUpto;
    }

    public void setFitUpto(String fitUpto) {
        this.fitUpto = fitUpto;
    }

    public String getFuelNorms() {
        return fuelNorms;
    }

    public void setFuelNorms(String fuelNorms) {
        this.fuelNorms = fuelNorms;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getInsuranceUpto() {
        return insuranceUpto;
    }

    public void setInsuranceUpto(String insuranceUpto) {
        this.insuranceUpto = insuranceUpto;
    }

    public String getMakerName() {
        return makerName;
    }

    public void setMakerName(String makerName) {
        this.makerName = makerName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getRtoName() {
        return rtoName;
    }

    public void setRtoName(String rtoName) {
        this.rtoName = rtoName;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }
}
