package com.zennotix.Archanavidhyabhavan.Rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClient {

    /**
     * The API's address, ending in '/'. A setting: point it elsewhere before the first screen asks.
     */
    public static String BASE_URL = "http://school.example/api/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
