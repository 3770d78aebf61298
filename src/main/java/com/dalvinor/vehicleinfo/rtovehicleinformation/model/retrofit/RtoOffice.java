/*
 * Gson model of one RTO office, each field a string from its annotated key. Every field except
 * state has a setter, so a copy built through the setters leaves state null.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RtoOffice {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("state")
    @Expose
    private String state;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getState() {
        return state;
    }

    /**
     * The office's details as shared text; state is left out, as the copy made on a row tap has none.
     */
    @Override
    public String toString() {
        // Null fields print as the word null, so a missing phone gives "Phone: null". For example,
        // district D, code C, address A, phone P and website W give four lines: "D (C)", "A",
        // "Phone: P" and "W".
        return district + " (" + code + ")\n" + address + "\nPhone: " + phone + "\n" + website;
    }
}
