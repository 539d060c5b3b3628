/*
 * Declares the Retrofit GET endpoints behind search and nearby home features, from hot words and
 * suggestions to purchase checks, audio lists and paged results. Each call returns an RxJava
 * Flowable of the raw Retrofit Response wrapping ApiResponse, so a caller can read the HTTP status
 * as well as the parsed body. Every argument travels as a query parameter.
 */
package com.quarizo.feature.search.model.services

import com.quarizo.biz.course.bean.FreeBlockBean
import com.quarizo.biz.course.bean.SeriesBookListWapperBean
import com.quarizo.bizmodel.bean.course.CourseDetailListWapperBean
import com.quarizo.feature.home.model.bean.SearchWordBean
import com.quarizo.feature.search.model.bean.SearchAssociativeBean
import com.quarizo.feature.search.model.bean.SearchHotWordListBean
import com.quarizo.feature.search.model.bean.SearchResultBean
import com.quarizo.libbase.biz.bean.CourseIfBuyBean
import com.quarizo.libbase.net.ApiResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchServices {
    @GET("app-api-common-server/option/search/v1/top/word.json")//首页热搜词
    fun getSearchWord(): Flowable<Response<ApiResponse<SearchWordBean>>>

    @GET("app-api-other-server/white/search/suggest.json")//搜索联想接口
    fun getAssociativeWorlds(@Query("content") content: String): Flowable<Response<ApiResponse<SearchAssociativeBean>>>

    /**
     * Only freeStoryId has to be passed; the other parameters default to sortType 0, requestFlag
     * 5, pageSize -1 and home 0.
     */
    @GET("app-api-free-server/white/frees.json")//首页免费板块列表
    fun getFreeBlocksList(@Query("sortType") type:Int=0, @Query("requestFlag") requestFlag:Int= 5, @Query("pageSize") pageSize:Int=-1, @Query("home") home:Int=0, @Query("freeStoryId") freeStoryId: String): Flowable<Response<ApiResponse<FreeBlockBean>>>

    @GET("app-api-user-server/option/purchase.json")//检查商品是否已购买
    fun checkProductIfBuy(@Query("pid") pid: String): Flowable<Response<ApiResponse<CourseIfBuyBean>>>

    /**
     * type is sent as the string "1" when the caller leaves it out.
     */
    @GET("app-api-course-server/option/course/audios.json")//获取课程列表
    fun getCourseAudios(@Query("coursePid") coursePid: String ,@Query("type") type:String= "1"): Flowable<Response<ApiResponse<CourseDetailListWapperBean>>>

    @GET("app-api-book-server/option/book/audios.json")//获取书籍详情列表
    fun getbBookAudios(@Query("bookPid") bookPid: String ,@Query("index") index:Int): Flowable<Response<ApiResponse<SeriesBookListWapperBean>>>

    /**
     * contentTypes is sent as a single string, while pageSize and index pick which page of results
     * comes back.
     */
    @GET("app-api-other-server/white/search/data/v2.json")//最终搜索结果
    fun getSearchResult(@Query("content") content: String, @Query("contentTypes") contentTypes: String,
                        @Query("pageSize") pageSize: Int,
                        @Query("index") index: Int
    ): Flowable<Response<ApiResponse<SearchResultBean>>>

    /**
     * Unlike getSearchWord, this list endpoint yields a SearchHotWordListBean, the type that
     * HotWordsView.setHotWords accepts.
     */
    @GET("app-api-common-server/option/search/v2/top/word/list.json")//首页热搜词
    fun getSearchWords(): Flowable<Response<ApiResponse<SearchHotWordListBean>>>



}
