/*
 * Retrofit interface with two POST calls that each take the full request URL per call and send a
 * Gson JsonObject body, returning a JsonObject.
 */
package com.luojilab.netsupport.autopoint.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AutoPointApiService {
    @POST
    Call<JsonObject> getPointConfigInfos(@Url String url, @Body JsonObject jsonObject);

    @POST
    Call<JsonObject> postDebugPoint(@Url String url, @Body JsonObject jsonObject);

}
