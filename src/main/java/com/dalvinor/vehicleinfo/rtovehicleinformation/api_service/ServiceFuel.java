/*
 * Declares five GET requests, each answered as an RxJava Observable: a city's fuel prices, the
 * states with their cities, the celebrity list, one celebrity's vehicles by numeric id, and a
 * celebrity vehicle's registration record.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.api_service;

import com.dalvinor.vehicleinfo.rtovehicleinformation.model.Celeb;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelCelebStatus;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelPriceStatus;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelRacCeleb;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelState;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServiceFuel {
    @GET("price")
    Observable<ModelPriceStatus> fetchFuelPrice(@Query("city") String city);

    @GET("states")
    Observable<ModelState> fetchFuelPriceState();

    @GET("celebs")
    Observable<List<Celeb>> fetchCelebs();

    @GET("celeb")
    Observable<ModelCelebStatus> fetchCeleberty(@Query("id") int celebId);

    /**
     * The number is sent as two query parameters, and the answer's rc object carries the two
     * halves back as regPrefix and regSuffix.
     */
    @GET("rc")
    Observable<ModelRacCeleb> fetchRAC(@Query("prefix") String prefix, @Query("suffix") String suffix);
}
