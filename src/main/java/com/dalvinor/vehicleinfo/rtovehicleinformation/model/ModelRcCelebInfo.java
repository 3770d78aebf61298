/*
 * Gson model of one celebrity vehicle's registration record, each field read from the snake_case
 * key named in its annotation and null when that key is missing. The registration number comes
 * back in two halves, regPrefix and regSuffix, mirroring the prefix and suffix query of fetchRAC.
 * Every field is a string, dates included.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelRcCelebInfo {
    @SerializedName("owner_name")
    @Expose
    private String ownerName;
    @SerializedName("reg_prefix")
    @Expose
    private String regPrefix;
    @SerializedName("reg_suffix")
    @Expose
    private String regSuffix;
    @SerializedName("maker_model")
    @Expose
    private String makerModel;
    /**
     * Kept as text in whatever format the server sends; nothing here parses it.
     */
    @SerializedName("reg_date")
    @Expose
    private String regDate;
    @SerializedName("fuel_type")
    @Expose
    private String fuelType;
    @SerializedName("vehicle_class")
    @Expose
    private String vehicleClass;
    @SerializedName("reg_authority")
    @Expose
    private String regAuthority;
    @SerializedName("engine_no")
    @Expose
    private String engineNo;
    @SerializedName("chassis_no")
    @Expose
    private String chassisNo;

    public String getOwnerName() {
        return ownerName;
    }

    public String getRegPrefix() {
        return regPrefix;
    }

    public String getRegSuffix() {
        return regSuffix;
    }

    public String getMakerModel() {
        return makerModel;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getRegAuthority() {
        return regAuthority;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getChassisNo() {
        return chassisNo;
    }
}
