/*
 * Wraps the record returned by fetchRAC under the rc key; getRc is null when rc is absent.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelRacCeleb {
    @SerializedName("rc")
    @Expose
    private ModelRcCelebInfo rc;

    public ModelRcCelebInfo getRc() {
        return rc;
    }
}
