/*
 * Declares the Retrofit calls for the pet server: random name, skill upgrade, rename and zone
 * data, plus a keyed config lookup on the common server. Each call returns a Flowable of the full
 * Response wrapping a DataResponse, so callers see the HTTP status as well as the body.
 */
package com.quarizo.comppet.net;

import com.quarizo.comppet.ui.supernatant.GuideInfo;
import com.quarizo.comppet.ui.zoom.bean.PetZoomBean;
import com.example.ddbase.net.DataResponse;
import com.example.ddbase.widget.petdialog.PetNameData;

import io.reactivex.Flowable;

import javax.annotation.Nullable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The two PUT calls send form-encoded fields. Retrofit leaves out a field whose value is null, so
 * petUpdate with a null petName sends only petPid.
 */
public interface DdPetService {

    /**
     * 宠物获取随机昵称（后台获取）
     */
    @GET("app-api-pet-server/white/pet/random/name.json")
    Flowable<Response<DataResponse<PetNameData>>> randomName();


    /**
     * 宠物 升级
     */
    @FormUrlEncoded
    @PUT("app-api-pet-server/oath/pet/skill/upgrade.json")
    Flowable<Response<DataResponse<Object>>> petSkillUp(@Field("petPid") String petPid, @Field("skillPid") String skillPid) ;


    /**
     * 宠物更名
     */
    @FormUrlEncoded
    @PUT("app-api-pet-server/oath/pet/name.json")
    Flowable<Response<DataResponse<Object>>> petUpdate(@Field("petPid") String petPid, @Nullable @Field("petName") String petName) ;

    /**
     * Loads one pet's zone data, with the pet id passed as the petPid query parameter.
     */
    @GET("app-api-pet-server/oath/pet/zone.json")
    Flowable<Response<DataResponse<PetZoomBean>>> petZoom(@Query("petPid") String petPid) ;

    /**
     * Looks up a config entry by key and parses the body as GuideInfo.
     */
    @GET("app-api-common-server/white/config.json")
    Flowable<Response<DataResponse<GuideInfo>>> bubbleConfig(@Query("key") String key) ;

}
