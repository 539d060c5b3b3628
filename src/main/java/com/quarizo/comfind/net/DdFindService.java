/*
 * Declares the Retrofit endpoints that the home and find screens read. Course, free, category,
 * book, module and audio lists use fixed relative paths with query parameters. Card endpoints take
 * their address per call through @Url. Retrofit builds each request from these annotations and
 * appends each @Query argument as a name=value pair. Fifteen methods wrap the parsed body in c_2,
 * h and d, while the two WithDefault variants return the body bean directly inside c_2 and send a
 * Cache-Control header.
 */
package com.quarizo.comfind.net;

import android.support.annotation.Nullable;

import com.quarizo.comfind.ui.all.bean.HomeAdvanceBean;
import com.quarizo.comfind.ui.all.bean.HomeMethodBean;
import com.quarizo.comfind.ui.common.FreeBlockBeanWrap;
import com.quarizo.comfind.ui.common.HomeExpandTagGroupBean;
import com.quarizo.comfind.ui.home.beans.FreeBlockBean;
import com.quarizo.comfind.ui.home2.bean.ModulesBean;
import com.quarizo.libbase.multitype.base.BookEntity;
import com.quarizo.libbase.multitype.base.CourseEntity;
import com.quarizo.libbase.multitype.home2.CardBannerTopBean;
import com.quarizo.libbase.multitype.home2.CardBookExtendBean;
import com.quarizo.libbase.multitype.home2.CardBroadcastCaptainBean;
import com.quarizo.libbase.multitype.home2.CardClassReadBean;
import com.quarizo.libbase.multitype.home2.CardClassStudyBean;
import com.quarizo.libbase.multitype.home2.CardClassSurpassBean;
import com.quarizo.libbase.multitype.home2.CardClassSurpassSubBean;
import com.quarizo.libbase.multitype.home2.CardLiveBean;
import com.quarizo.libbase.net.a_2;
import com.quarizo.libbase.net.d;

import io.reactivex.c_2;

import java.util.List;

import retrofit2.h;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 主页-接口 Service
 */

public interface DdFindService {

    /**
     * 课程条目（大师课、课程、听课）
     */
    @GET("app-api-course-server/option/courses.json")
    c_2<h<d<HomeMethodBean>>> courseMethod(@Query("categoryPid") int categoryPid, @Query("pageIndex") int pageIndex, @Query("index") int index);

    /**
     * 课程条目（大师课、课程、听课）
     */
    @GET("app-api-course-server/option/courses.json")
    c_2<h<d<HomeAdvanceBean>>> courseAdvance(@Query("categoryPid") int categoryPid, @Query("pageIndex") int pageIndex, @Query("index") int index);

    /**
     * 免费条目
     */
    @GET("app-api-free-server/white/frees.json")
    c_2<h<d<FreeBlockBean>>> getHomeFreeBlocksList(@Query("pageIndex") int pageIndex);

    /**
     * Uses the same path as getHomeFreeBlocksList but sends sortType, home and requestFlag instead
     * of pageIndex. The Cache-Control request header lets an HTTP cache answer with a response up
     * to 300 seconds old.
     */
    @GET("app-api-free-server/white/frees.json")
    @Headers("Cache-Control: public, max-age=300")
    c_2<FreeBlockBeanWrap> getHomeFreeBlocksListWithDefault(@Query("sortType") int sortType,@Query("home") int home,@Query("requestFlag") int requestFlag);

    /**
     * Shares its path with categoryWithDefault, and type is the only query parameter sent.
     */
    @GET("app-api-common-server/white/categories.json")
    c_2<h<d<HomeExpandTagGroupBean>>> category(@Query("type") int type);

    /**
     * 书籍条目
     */
    @GET("app-api-book-server/option/books.json")
    c_2<h<d<a_2<BookEntity>>>> books(@Query("pageIndex") @Nullable int pageIndex, @Query("categoryPid") @Nullable String categoryPid, @Query("seriesPid") @Nullable String seriesPid);


    /**
     * Calls the same categories path as category but parses the body straight into
     * HomeExpandTagGroupBean, and it accepts a cached response up to 300 seconds old.
     */
    @GET("app-api-common-server/white/categories.json")
    @Headers("Cache-Control: public, max-age=300")
    c_2<HomeExpandTagGroupBean> categoryWithDefault(@Query("type") int type);

    /**
     * Takes no parameters, and the response body is parsed as a list of ModulesBean.
     */
    @GET("app-api-common-server/option/index/modules.json")
    c_2<h<d<List<ModulesBean>>>> modules();

    /**
     * 课程音频条目
     */
    @GET("app-api-course-server/option/course/audios.json")
    c_2<h<d<CourseEntity>>> courseAudios(@Query("coursePid") String coursePid, @Query("pageIndex") int pageIndex, @Query("type") int type);

    /**
     * banner样式1
     * @param url 请求地址
     */
    @GET
    c_2<h<d<CardBannerTopBean>>> banner(@Url String url);

    /**
     * 书籍扩展样式
     * @param url 请求地址
     */
    @GET
    c_2<h<d<CardBookExtendBean>>> bookExtend(@Url String url);

    /**
     * 直播样式
     * @param url 请求地址
     */
    @GET
    c_2<h<d<CardLiveBean>>> live(@Url String url);

    /**
     * “听”样式
     * @param url 请求地址
     */
    @GET
    c_2<h<d<CardClassReadBean>>> classRead(@Url String url);

    /**
     * “学”样式
     * @param url 请求地址
     */
    @GET
    c_2<h<d<CardClassStudyBean>>> classStudy(@Url String url);

    /**
     * 大家一周进步榜 样式
     * @param url 请求地址
     */
    @GET
    c_2<h<d<CardClassSurpassBean>>> classSurpass(@Url String url);

    /**
     *  他们已经在进步了 样式
     * @param url 请求地址
     */
    @GET
    c_2<h<d<CardClassSurpassSubBean>>> classSurpassSub(@Url String url);

    @GET
    c_2<h<d<CardBroadcastCaptainBean>>> broadcast(@Url String url);

}
