/*
 * Declares the home screen's HTTP endpoints for Retrofit, which generates the implementation.
 * Every call returns a Flowable that emits the retrofit2 Response wrapping an ApiResponse
 * envelope, so callers see the HTTP status as well as the parsed body. Most section loaders take
 * their whole address through @Url, so the caller decides which endpoint a bean is read from. The
 * rest use fixed relative paths that Retrofit resolves against its base URL. No request is sent
 * until the returned Flowable is subscribed.
 */
package com.quarizo.feature.home.model.service;

import android.support.annotation.Nullable;

import com.quarizo.feature.home.model.bean.BannerBean;
import com.quarizo.feature.home.model.bean.BroadcastCaptainBean;
import com.quarizo.feature.home.model.bean.CategoryBean;
import com.quarizo.feature.home.model.bean.HomeAdvanceBean;
import com.quarizo.feature.home.model.bean.HomeBigImageOperatingBean;
import com.quarizo.feature.home.model.bean.HomeFourCaseBean;
import com.quarizo.feature.home.model.bean.HomeHorizontalImageBean;
import com.quarizo.feature.home.model.bean.HomeMethodBean;
import com.quarizo.feature.home.model.bean.HomeModulesBean;
import com.quarizo.feature.home.model.bean.HomeRankBean;
import com.quarizo.feature.home.model.bean.HomeRedPointBean;
import com.quarizo.feature.home.model.bean.HomeTopicSectionBean;
import com.quarizo.feature.home.model.bean.OperationBean;
import com.quarizo.feature.home.model.bean.PublicClassBean;
import com.quarizo.feature.home.model.bean.PublicClassReserveBean;
import com.quarizo.feature.home.model.bean.SearchWordBean;
import com.quarizo.feature.home.model.bean.TopicHorizontalBean;
import com.quarizo.feature.home.model.bean.TopicHorizontalWithNumBean;
import com.quarizo.feature.home.model.bean.TopicImgBean;
import com.quarizo.feature.home.model.bean.TopicImgWithNumBean;
import com.quarizo.feature.home.model.bean.TopicVerticalBean;
import com.quarizo.feature.home.model.bean.TopicVerticalWithSlogonBean;
import com.quarizo.feature.home.view.common.HomeExpandTagGroupBean;
import com.quarizo.libbase.multitype.base.BookEntity;
import com.quarizo.libbase.net.ListResponse;
import com.quarizo.libbase.net.ApiResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The two category overloads differ only in argument type: an int selects the fixed categories
 * path with a type query, while a String is used as the full address and parsed into CategoryBean.
 * courseMethod and courseAdvance request the same path with the same three queries and differ only
 * in the bean Gson fills, so the method chosen decides how the body is read. Retrofit leaves out a
 * query whose value is null, so passing null for categoryPid or seriesPid in books drops that
 * parameter. subscribePublicClass sends courseId, scheduleId and actionType as a form-encoded POST
 * body and gets back a map of integers.
 */
public interface HomeService {


    /**
     * 首页专题模式--图片和名人横向排列
     */
    @GET
    Flowable<Response<ApiResponse<TopicImgBean>>> topicImgAuthor(@Url String url);

    /**
     * 首页专题模式--图片展示以及学习人数
     */
    @GET
    Flowable<Response<ApiResponse<TopicImgWithNumBean>>> topicImgWithLearnNum(@Url String url);

    /**
     * 首页专题模式----图书横向展示，支持图书标语展示
     */
    @GET
    Flowable<Response<ApiResponse<TopicVerticalWithSlogonBean>>> topicVerticalWithAuthor(@Url String url);

    /**
     * 首页专题模式----图书列表垂直展示
     */
    @GET
    Flowable<Response<ApiResponse<TopicVerticalBean>>> topicVertical(@Url String url);

    /**
     * 首页专题模式----榜单横向展示
     */
    @GET
    Flowable<Response<ApiResponse<TopicHorizontalBean>>> topicHorizontal(@Url String url);
    /**
     * 首页专题模式----用户数横向展示
     */
    @GET
    Flowable<Response<ApiResponse<TopicHorizontalWithNumBean>>> topicHorizontalWithNum(@Url String url);


    /**
     * 首页分类模式--赠送分类
     */
    @GET("app-api-common-server/white/categories.json")
    Flowable<Response<ApiResponse<HomeExpandTagGroupBean>>> category(@Query("type") int type);


    /**
     * 首页分类模式--售卖分类
     *
     */
    @GET
    Flowable<Response<ApiResponse<CategoryBean>>> category(@Url String url);


    /**
     * 首页分类模式--基础热播课程
     */
    @GET
    Flowable<Response<ApiResponse<HomeBigImageOperatingBean>>> homeBigImageOperating(@Url String url);


    /**
     * 首页分类模式--基础热播课程
     */
    @GET
    Flowable<Response<ApiResponse<HomeRankBean>>> homeRank(@Url String url);

    /**
     * 首页分类模式--经管类排行榜
     */
    @GET
    Flowable<Response<ApiResponse<HomeHorizontalImageBean>>> homeHorizontalImage(@Url String url);

    /**
     * 首页分类模式-个人成长,亲子家庭,心理健康,科普素养
     */
    @GET
    Flowable<Response<ApiResponse<HomeFourCaseBean>>> homeFourCase(@Url String url);

    /**
     * 首页分类模式--底部推荐课程占位
     */
    @GET
    Flowable<Response<ApiResponse<HomeTopicSectionBean>>> homeTopicSection(@Url String url);

    /**
     * 首页分类模式--系统运营位
     */
    @GET
    Flowable<Response<ApiResponse<OperationBean>>> operate(@Url String url);

    /**
     * 首页分类模式--热门方法论
     */
    @GET("app-api-course-server/option/courses.json")
    Flowable<Response<ApiResponse<HomeMethodBean>>> courseMethod(@Query("categoryPid") int categoryPid, @Query("pageIndex") int pageIndex, @Query("index") int index);

    /**
     * 首页分类模式--法律进阶
     */
    @GET("app-api-course-server/option/courses.json")
    Flowable<Response<ApiResponse<HomeAdvanceBean>>> courseAdvance(@Query("categoryPid") int categoryPid, @Query("pageIndex") int pageIndex, @Query("index") int index);

    /**
     * 首页分类模式--热播课程
     */
    @GET("app-api-book-server/option/books.json")
    Flowable<Response<ApiResponse<ListResponse<BookEntity>>>> books(@Query("pageIndex") @Nullable int pageIndex, @Query("categoryPid") @Nullable String categoryPid, @Query("seriesPid") @Nullable String seriesPid);

    /**
     * 获取顶部年度总结
     */
    @GET
    Flowable<Response<ApiResponse<BannerBean>>> banner(@Url String url);

    /**
     * 获取主播榜
     */
    @GET
    Flowable<Response<ApiResponse<BroadcastCaptainBean>>> brodCastCaptain(@Url String url);


    /**
     * 首页分类模式--公开课
     */
    @GET
    Flowable<Response<ApiResponse<PublicClassBean>>> openClass(@Url String url);

    /**
     * 专栏分类模式--模块列表
     */
    @GET("app-api-common-server/white/modules/list.json")
    Flowable<Response<ApiResponse<com.quarizo.feature.home.model.bean.HomeModulesBean>>> modules();


    /**
     * 首页分类模式--获取公开课预约数
     */
    @GET("app-api-common-server/white/course/live/head/list.json")
    Flowable<Response<ApiResponse<List<PublicClassReserveBean>>>> getPublicClassReserveNum(@Query("scheduleId") String scheduleId);

    /**
     * 首页--消息红点
     */
    @GET("app-api-message-server/oath/message/getRedPointV2.json")
    Flowable<Response<ApiResponse<HomeRedPointBean>>> redPoint();

    /**
     * 首页--搜索关键词
     */
    @GET("app-api-common-server/option/search/v1/top/word.json")
    Flowable<Response<ApiResponse<SearchWordBean>>> searchWord();

    /**
     * 首页-公开课预约
     */
    @FormUrlEncoded
    @POST("app-api-common-server/oath/course/subscribe.json")
    Flowable<Response<ApiResponse<Map<String, Integer>>>> subscribePublicClass(@Field("courseId") String courseId, @Field("scheduleId") String scheduleId, @Field("actionType") int actionType);

}
