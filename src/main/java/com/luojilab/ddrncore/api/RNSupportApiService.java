/*
 * Declares the two update-check requests, each POSTed to a URL the caller passes in: a
 * form-encoded check for one package and a JSON batch check for many.
 */
package com.luojilab.ddrncore.api;

import com.luojilab.ddrncore.entity.BatchUpdateRequestBean;
import com.luojilab.ddrncore.entity.BatchUpdateResponseBean;
import com.luojilab.ddrncore.entity.SingleUpdateResponseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RNSupportApiService {

  /**
   * The five values travel as form fields in the request body under the names given, not as query
   * parameters.
   */
  @FormUrlEncoded
  @POST
  Call<SingleUpdateResponseBean> checkPackageUpdate(@Url String url,
      @Field("appId") String appId,
      @Field("packageVersion") String packageVersion,
      @Field("containerVersion") String containerVersion,
      @Field("packageType") String packageType,
      @Field("channelId") String channelId);


  /**
   * The list becomes a JSON array body through the Gson converter that RNSupportApiClient
   * registers.
   */
  @POST
  Call<BatchUpdateResponseBean> checkBatchPackagesUpdate(@Url String url,
      @Body List<BatchUpdateRequestBean> batchUpdateRequest);

}
