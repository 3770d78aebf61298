/*
 * Room entity stored in a table named after the class, since no tableName is given, and keyed by
 * the licence number alone, so a second save of the same number conflicts with the first. The
 * other columns are nullable strings named after the fields as written, and DLDao's queries depend
 * on the dlNo name.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.model.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved driving licence, one row a licence number.
 */
@Entity
public class TModelDL {
    @PrimaryKey
    @NonNull
    private String dlNo = "";
    private String dob;
    private String name;
    private String dateOfIIssue;
    private String status;
    private String rtoOfooice;
    private String validUpto;

    @NonNull
    public String getDlNo() {
        return dlNo;
    }

    public void setDlNo(@NonNull String dlNo) {
        this.dlNo = dlNo;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateOfIIssue() {
        return dateOfIIssue;
    }

    public void setDateOfIIssue(String dateOfIIssue) {
        this.dateOfIIssue = dateOfIIssue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRtoOfooice() {
        return rtoOfooice;
    }

    public void setRtoOfooice(String rtoOfooice) {
        this.rtoOfooice = rtoOfooice;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }
}
