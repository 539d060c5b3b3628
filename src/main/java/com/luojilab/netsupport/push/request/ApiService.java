package com.luojilab.netsupport.push.request;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Push settings on the backend. The answer carries the number of rows changed at
 * c.affected_row (1: saved).
 */
public interface ApiService {

    /**
     * The secret travels as a header, the device data as the JSON body.
     */
    @POST("user/setPushSwitch")
    Call<JsonObject> setPushSwitch(@Header("secret") String secret, @Body JsonObject body);
}
