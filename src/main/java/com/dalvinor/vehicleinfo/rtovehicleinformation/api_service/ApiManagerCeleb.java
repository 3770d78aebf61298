package com.dalvinor.vehicleinfo.rtovehicleinformation.api_service;

import retrofit2.Retrofit;

/**
 * Retrofit client of the registration-details service of celebrities' vehicles.
 */
public class ApiManagerCeleb {

    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = ApiManager.build(ApiManager.SERVER_URL + "celeb/");
        }
        return retrofit;
    }
}
