/*
 * Gson model of the dl object inside a ModelDLContainer, every field a string read from its
 * annotated snake_case key and null when that key is missing. Its fields differ from TModelDL's:
 * this type has last-transaction and non-transport dates, while TModelDL keeps an RTO office and a
 * validity date.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelDLData {
    @SerializedName("dl_no")
    @Expose
    private String dlNo;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("date_of_issue")
    @Expose
    private String dateOfIssue;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("last_transaction_at")
    @Expose
    private String lastTransactionAt;
    @SerializedName("non_transport_to")
    @Expose
    private String nonTransportTo;

    public String getDlNo() {
        return dlNo;
    }

    public String getDob() {
        return dob;
    }

    public String getName() {
        return name;
    }

    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public String getStatus() {
        return status;
    }

    public String getLastTransactionAt() {
        return lastTransactionAt;
    }

    public String getNonTransportTo() {
        return nonTransportTo;
    }
}
