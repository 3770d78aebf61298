/*
 * Despite its key name, this list from the states request holds ModelCity entries, one for each
 * state with its cities.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ModelState {
    @SerializedName("prices")
    @Expose
    private List<ModelCity> prices;

    public List<ModelCity> getPrices() {
        return prices;
    }
}
