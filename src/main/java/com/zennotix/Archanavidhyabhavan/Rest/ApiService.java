package com.zennotix.Archanavidhyabhavan.Rest;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The school's JSON API. Every call answers {success, data[]}.
 */
public interface ApiService {

    @GET("slider")
    Call<Example> GetSlider();

    @GET("missionvision")
    Call<Example> GetMissonVision();

    @GET("timetable")
    Call<Example> GetTimeTable();
}
