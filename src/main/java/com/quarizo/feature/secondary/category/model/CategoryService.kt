package com.quarizo.feature.secondary.category.model

import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.PagedResult
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Requests of the category page: its tabs, its sort and filter options, and one page of a tab's
 * products.
 */
interface CategoryService {

    /**
     * 分类下导航
     */
    @GET("app-api-common-server/white/category/tabs.json")
    fun categoryTab(@Query("categoryId") categoryId: String): Flowable<Response<ApiResponse<List<CategoryTagData>>>>

    /**
     * 排序和筛选项
     */
    @GET("app-api-common-server/white/category/filters.json")
    fun categoryFilter(@Query("categoryId") categoryId: String): Flowable<Response<ApiResponse<CategoryFilterData>>>

    /**
     * 分类下商品列表
     */
    @GET("app-api-common-server/white/category/products.json")
    fun categoryList(@Query("categoryCode") categoryCode: String,
                     @Query("sortCode") sortCode: String,
                     @Query("filterCode") filterCode: String,
                     @Query("pageIndex") pageIndex: Int): Flowable<Response<ApiResponse<PagedResult<SubjectBean>>>>
}
