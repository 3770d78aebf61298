/*
 * Gson-mapped holder for one record with id, dl_id, cov_issue_date, class_of_vehicle and category
 * keys, each mapped to a private String field by its SerializedName annotation. Expose marks each
 * field for a Gson built to honour that annotation. Getters and setters read and write the fields
 * directly with no checks, so a key missing from the JSON leaves its field null.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelDLClass {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("dl_id")
    @Expose
    private String dlId;
    /**
     * Kept as the raw JSON string; no date parsing or format check happens here.
     */
    @SerializedName("cov_issue_date")
    @Expose
    private String covIssueDate;
    @SerializedName("class_of_vehicle")
    @Expose
    private String classOfVehicle;
    @SerializedName("category")
    @Expose
    private String category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDlId() {
        return dlId;
    }

    public void setDlId(String dlId) {
        this.dlId = dlId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getClassOfVehicle() {
        return classOfVehicle;
    }

    public void setClassOfVehicle(String classOfVehicle) {
        this.classOfVehicle = classOfVehicle;
    }

    public String getCovIssueDate() {
        return covIssueDate;
    }

    public void setCovIssueDate(String covIssueDate) {
        this.covIssueDate = covIssueDate;
    }
}
