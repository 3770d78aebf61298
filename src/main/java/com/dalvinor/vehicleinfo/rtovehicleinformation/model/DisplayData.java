package com.dalvinor.vehicleinfo.rtovehicleinformation.model;

/**
 * One labelled row of the owner details: the title and its value.
 */
public class DisplayData {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
