package com.quarizo.bizmodel.service;

import com.quarizo.biz.course.bean.CourseInfo;
import com.quarizo.bizmodel.bean.course.LiveCourseBean;
import com.quarizo.bizmodel.bean.hometheme.HomeThemeBean;
import com.quarizo.bizmodel.bean.story.FreeBlockBeanWrap;
import com.quarizo.libbase.net.ApiResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 订阅的接口
 */
public interface BizService {


    /**
     * 查询正在进行中的直播课
     *
     * @return Flowable
     */

    @GET("app-api-product-server/oath/course/video/live.json")
    Flowable<Response<ApiResponse<LiveCourseBean>>> livingRoomInfo(@Query("coursePid") String coursePid,
                                                                     @Query("videoPid") String videoPid,
                                                                     @Query("relaType") int relaType);


    /**
     * 获取免费专区的数据
     *
     * @return Flowable
     */
    @GET("app-api-free-server/white/frees.json")
    @Headers("Cache-Control: public, max-age=300")
    Flowable<ApiResponse<FreeBlockBeanWrap>> getHomeFreeBlocksListWithDefault(@Query("sortType") int sortType,
                                                                                @Query("home") int home,
                                                                                @Query("requestFlag") int requestFlag);





    /**
     * 上报课程观看信息
     * @param productId 课程id
     * @param productType 课程类型
     * @return Flowable
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/product/read.json")
    Flowable<Response<ApiResponse>> reportCourseInfo(@Field("productId") String productId,
                                                            @Field("productType") int productType);

    /**
     * 获取首页皮肤
     * @return Flowable
     */
    @GET("app-api-other-server/white/home/color/style.json")
    Flowable<Response<ApiResponse<List<HomeThemeBean>>>> homeTheme();

    /**
     * 获取所有用户子账号信息
     * @return Flowable
     */

    @GET("app-api-user-server/oath/user/list.json")
    Flowable<Response<ApiResponse<List<CourseInfo>>>> getAllCourseUsers();

}
