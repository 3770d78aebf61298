/*
 * Top-level answer of fetchRtoOffice; getRtoOffices is null when the rto_offices key is absent.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RTORote {
    @SerializedName("rto_offices")
    @Expose
    private List<RtoOffice> rtoOffices;

    public List<RtoOffice> getRtoOffices() {
        return rtoOffices;
    }
}
