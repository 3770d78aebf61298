/*
 * Declares the licence lookup: a GET of dl, with the licence number and birth date as query
 * parameters, parsed into a ModelDLContainer.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.api_service;

import com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit.ModelDLContainer;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServiceDl {
    @GET("dl")
    Observable<ModelDLContainer> fetchDl(@Query("dl_no") String dlNo, @Query("dob") String dob);
}
