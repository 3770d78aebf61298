package com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a licence lookup: status 0 is a failure with the reason in msg.
 */
public class ModelDLContainer {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("dl")
    @Expose
    private ModelDLData dl;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ModelDLData getDl() {
        return dl;
    }
}
