/*
 * Declares the Retrofit endpoints shared by the base module: each method's annotations give the
 * HTTP verb, the path relative to the client's base URL, and how arguments become query
 * parameters, form fields or a JSON body. Most calls return a Flowable of Response wrapping
 * ApiResponse, which keeps the HTTP status visible for NetRequestUtils to check before it unwraps
 * the data. Single returns and raw ResponseBody returns skip that wrapper. Nothing is sent until
 * the returned stream is subscribed.
 */
package com.quarizo.libbase.net;

import android.support.annotation.Nullable;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.biz.bean.CommonModuleAudioWrapBean;
import com.quarizo.libbase.biz.bean.CommonShareBean;
import com.quarizo.libbase.biz.bean.CourseIfBuyBean;
import com.quarizo.libbase.biz.bean.PurchaseStateBean;
import com.quarizo.libbase.huawei.PayBean;
import com.quarizo.libbase.multitype.base.BookEntity;
import com.quarizo.libbase.multitype.base.CourseEntity;
import com.quarizo.libbase.utils.config.bean.config.ConfigBean;
import com.quarizo.libbase.utils.planhelper.PlanDataBean;
import com.quarizo.libbase.utils.planhelper.PlanDataInfo;
import com.quarizo.libbase.widget.dialog.ad.bean.AdsBean;
import com.quarizo.libbase.widget.dialog.newbie.bean.BenefitDialogBean;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface DDBaseService {




  /**
   * pageIndex and type are ints, so they are always sent; String query values passed as null are
   * left out of the URL by Retrofit.
   */
  @GET("app-api-book-server/option/book/audios.json")
  Flowable<Response<ApiResponse<BookEntity>>> bookAudios(@Query("bookPid") String bookPid,
      @Query("pageIndex") int pageIndex, @Query("type") int type);

  @GET("app-api-product-server/option/audios.json")
  Flowable<Response<ApiResponse<CommonModuleAudioWrapBean>>> commonAudiosByModuleId(
      @Query(value = "audioType") String availableTypes, @Query("modulePid") String modulePid,
      @Query("limitAudioPids") String limitAudioPids);

  /**
   * A Single of the body alone has no Response wrapper, so with Retrofit's RxJava adapter a
   * non-2xx status arrives as an HttpException error instead of a value.
   */
  @POST("app-api-user-server/oath/user/welfare.json")
  Single<ApiResponse<List<BenefitDialogBean>>> benefitDialog();

  @GET("app-api-course-server/option/course/audios.json")
  Flowable<Response<ApiResponse<CourseEntity>>> courseAudios(@Query("coursePid") String coursePid,
      @Query("pageIndex") int pageIndex, @Query("type") int type);

  //获取分享数据
  @GET("app-api-common-server/white/share/info.json")
  Flowable<Response<ApiResponse<CommonShareBean>>> share(@Query("shareRelaPid") String shareRelaPid,
      @Query("shareType") int shareType, @Nullable @Query("shareUrl") String shareUrl);


  /**
   * 课程或舱检测是否已购买
   *
   * @param pid 学习单元id
   */
  @GET("app-api-user-server/option/purchase.json")
  Flowable<Response<ApiResponse<CourseIfBuyBean>>> checkProductIfBuy(@Query("pid") String pid,
      @Query("type") int type);

  /**
   * 课程是否已购买
   *
   * @param pid 学习单元id
   */
  @GET("app-api-course-server/option/course.json")
  Flowable<Response<ApiResponse<CourseIfBuyBean>>> courseIfBuy(@Query("audioPid") String pid);

  /**
   * 切换账号获取账号
   */
  @GET("app-api-user-server/white/tourist.json")
  Flowable<Response<ApiResponse<String>>> temporaryAccount();

  /**
   * Returns ApiResponse without the Response wrapper, so it cannot be passed to NetRequestUtils,
   * whose methods take Flowable<Response<ApiResponse<T>>>.
   */
  @GET("app-api-common-server/white/oss/token.json")
  Flowable<ApiResponse<String>> getOssInfo();

  @FormUrlEncoded
  @POST("app-api-pay-server/oath/trade/order/income.json")
  Flowable<Response<ApiResponse<PayBean>>> recharge(
      @Field("channel") int channel, @Field("price") long price, @Field("productId") String productId);

  /**
   * Two overloads share this path; this one sends no module parameter, while the next adds module
   * as a query value.
   */
  @GET("app-api-common-server/white/app/config.json")
  Flowable<Response<ApiResponse<ConfigBean>>> configObtain();

  @GET("app-api-common-server/white/app/config.json")
  Flowable<Response<ApiResponse<ConfigBean>>> configObtain( @Query("module") String module);

  /**
   * 学习记录
   */
  @FormUrlEncoded
  @POST("app-api-user-server/oath/user/study/audio/new.json")
  Flowable<Response<ApiResponse<Object>>> learningRecord(
      @Field("studyDuration") double studyDuration, @Field("baseInfo") String basicInfo);

  @FormUrlEncoded
  @POST
  Flowable<Response<JsonObject>> commonPost(@Url String url,
      @FieldMap Map<String, String> fieldMap);

  /**
   * GET counterpart of commonPost: every queryMap entry becomes a query parameter on the URL
   * passed in.
   */
  @GET
  Flowable<Response<JsonObject>> commonGet(@Url String url,
      @QueryMap Map<String, String> queryMap);

  // 获取华为支付forSign
  @FormUrlEncoded
  @POST("app-api-pay-server/oath/trade/order/huawei/sign")
  Flowable<Response<ApiResponse<String>>> hwSign(@Field("signstr") String signStr);

  @FormUrlEncoded
  @POST("app-api-activity-server/white/ads/open.json")
  Single<ApiResponse<BaseBean>> openAds(@Field("pid") String pid);

  /**
   * Unlike openAds, this Single keeps the Response wrapper, so the caller can read the HTTP
   * status.
   */
  @GET("app-api-activity-server/white/activity/ads.json")
  Single<Response<ApiResponse<List<AdsBean>>>> getAdsInfo();

  @POST("app-api-user-server/oath/bubble.json")
  Flowable<Response<ApiResponse<Object>>> commitBubble();

  /**
   * Returns the raw ResponseBody, leaving the caller to read and parse the stream.
   */
  @GET("app-api-product-server/white/audio/ppt.json")
  Flowable<ResponseBody> playerPPT(@Query("audioPid") String audioPid);


  @GET("app-api-user-server/option/user/purchased.json")
  Flowable<Response<ApiResponse<PurchaseStateBean>>> purchased(@Query("type") int purchaseType,
      @Query("pid") String pid);

  @FormUrlEncoded
  @POST("app-api-user-server/oath/user/study/last/record.json")
  Flowable<Response<ApiResponse<Object>>> lastVideoPlayLog(@Field("modulePid") String modulePid,
      @Field("chapterPid") String chapterPid);

  @FormUrlEncoded
  @POST("app-api-user-server/oath/praise.json")
  Flowable<Response<ApiResponse<Object>>> playerCommentPraise(
      @Field("commentPid") String commentPid);

  @GET("app-api-product-server/option/read/plan/info.json")
  Flowable<Response<ApiResponse<PlanDataInfo>>> planDataInfo(@Query("audioId") String audioId);

  /**
   * The leading slash makes Retrofit resolve this path from the host root, dropping any path
   * segment of the base URL that the other relative paths keep.
   */
  @GET("/app-api-product-server/white/album.json")
  Flowable<ResponseBody> albumInfo(@Query("productId") String productId, @Query("type") int type);

  @GET("app-api-product-server/white/product/status.json")
  Flowable<Response<ApiResponse<ProductStatus>>> productStatus(@Query("productId") String productId);

  @POST("app-api-product-server/option/read/plan/process/upload.json")
  Flowable<Response<ApiResponse<String>>> uploadPlanEnergy(@Body PlanDataBean planDataBean);
}
