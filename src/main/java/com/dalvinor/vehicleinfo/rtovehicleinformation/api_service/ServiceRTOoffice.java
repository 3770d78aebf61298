/*
 * Declares a GET of offices with no parameters, whose rto_offices list is parsed into an RTORote.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.api_service;

import com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit.RTORote;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ServiceRTOoffice {
    @GET("offices")
    Observable<RTORote> fetchRtoOffice();
}
