/*
 * Wraps a city's fuel prices under the prices key; each ModelPrice carries its own type and state.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ModelPriceStatus {
    @SerializedName("prices")
    @Expose
    private List<ModelPrice> prices;

    public List<ModelPrice> getPrices() {
        return prices;
    }
}
