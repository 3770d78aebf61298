/*
 * Arrives inside ModelState's prices list; title and data are read from keys of the same names and
 * are null when the JSON lacks them.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A state with the names of its cities.
 */
public class ModelCity {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("data")
    @Expose
    private List<String> data;

    public String getTitle() {
        return title;
    }

    public List<String> getData() {
        return data;
    }
}
