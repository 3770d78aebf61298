/*
 * Gson model of one vehicle in a celebrity's list, with the owner's name, the full registration
 * number and an image path; any field absent from the JSON stays null.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelCelebInfo {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("vehicle_no")
    @Expose
    private String vehicleNo;
    @SerializedName("image_path")
    @Expose
    private String imagePath;

    public String getName() {
        return name;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getImagePath() {
        return imagePath;
    }
}
