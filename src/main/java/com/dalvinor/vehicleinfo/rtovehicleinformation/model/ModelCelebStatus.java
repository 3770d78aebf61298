/*
 * Wraps a celebrity's vehicles under the celeb key; getCeleb returns null, not an empty list, when
 * that key is absent.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ModelCelebStatus {
    @SerializedName("celeb")
    @Expose
    private List<ModelCelebInfo> celeb;

    public List<ModelCelebInfo> getCeleb() {
        return celeb;
    }
}
