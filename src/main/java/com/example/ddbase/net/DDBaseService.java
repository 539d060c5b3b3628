/*
 * Declares Retrofit GET calls on relative paths for an OSS token, a random pet name and app share
 * data, each wrapped in DataResponse.
 */
package com.example.ddbase.net;

import com.example.ddbase.bean.CommonShareBean;
import com.example.ddbase.widget.petdialog.PetNameData;

import io.reactivex.c_2;

import retrofit2.h;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 上传等服务
 *
 */

public interface DDBaseService {
    /**
     * 获取Oss信息
     *
     */
    @GET("app-api-common-server/white/oss/token.json")
    c_2<DataResponse<String>> getOssInfo();

    @GET("app-api-pet-server/white/pet/random/name.json")
    c_2<h<DataResponse<PetNameData>>> randomName();


    /**
     * Retrofit appends shareRelaPid and shareType to the request URL as query parameters.
     */
    @GET("app-api-common-server/white/share/info.json")
    c_2<h<DataResponse<CommonShareBean>>> shareApp(
            @Query("shareRelaPid") String shareRelaPid,
            @Query("shareType") int shareType);
}
