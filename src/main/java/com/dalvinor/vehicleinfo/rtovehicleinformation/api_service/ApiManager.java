package com.dalvinor.vehicleinfo.rtovehicleinformation.api_service;

import com.dalvinor.vehicleinfo.rtovehicleinformation.utils.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the app's services. All of them, and RtoDataServer, reach the server at
 * SERVER_URL.
 */
public class ApiManager {

    /**
     * The one server address setting: the stand-in server of stubs/server on this machine.
     */
    public static final String SERVER_URL = "http://localhost:8089/";

    private static Retrofit retrofit, retrofit1;

    /**
     * Licence and RTO-office services.
     */
    public static synchronized Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = build(SERVER_URL + "rto/");
        }
        return retrofit;
    }

    /**
     * Fuel-price, state and celebrity services.
     */
    public static synchronized Retrofit getRetrofitInstance1() {
        if (retrofit1 == null) {
            retrofit1 = build(SERVER_URL + "fuel/");
        }
        return retrofit1;
    }

    static Retrofit build(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Utils.SERVER_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(Utils.SERVER_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
