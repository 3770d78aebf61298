package com.dalvinor.vehicleinfo.rtovehicleinformation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One fuel price of a city: type "p" is petrol, "d" is diesel.
 */
public class ModelPrice {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("state_name")
    @Expose
    private String stateName;

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getStateName() {
        return stateName;
    }
}
