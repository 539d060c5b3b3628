/*
 * Issues three category requests: navigation tags, sort and filter options, and a paged subject
 * list. Each goes through NetRequestUtils.request, with a matching consumer for results and an
 * ErrorConsumer around a matching listener for failures. Both the consumer and the listener report
 * to the caller's single callback. Each returned disposable is handed to addDispose from the base
 * repository. Only the list load reports a loading state before its request starts.
 */
package com.quarizo.feature.secondary.category.model

import android.content.Context
import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.error.ErrorConsumer

class CategoryRepository : LiveDataBaseRepository() {
    /**
     * Built once per repository from CategoryService against DDNetConfig.BASE_URL, and shared by
     * all three loads.
     */
    private val categoryService = createService(CategoryService::class.java, DDNetConfig.BASE_URL)
    /*
    分类下导航
     */
    fun loadCategoryTags(context: Context, id: String,
                         callback: LiveDataBaseRepository.LoadDataCallback<List<CategoryTagData>>) {
        val disposable = NetRequestUtils.request(context, categoryService.categoryTab(id),
                CategoryTagConsumer(callback), ErrorConsumer(context, CategoryTagErrorListener(callback)))
        addDispose(disposable)
    }

    /*
     * 排序和筛选
     */
    fun loadCategoryFilters(context: Context, id: String,
                            callback: LiveDataBaseRepository.LoadDataCallback<CategoryFilterData>) {
        val disposable = NetRequestUtils.request(context, categoryService.categoryFilter(id),
                CategoryFilterConsumer(callback), ErrorConsumer(context, CategoryFilterErrorListener(callback)))
        addDispose(disposable)
    }

    /**
     * page goes straight to the service. The callback first gets a loading event, then either a
     * success pair or a failure.
     */
    fun loadCategoryList(context: Context, categoryCode: String, sortCode: String, filterCode: String,
                         page: Int, callback: LiveDataBaseRepository.LoadDataCallback<Pair<Boolean, List<SubjectBean>>>) {
        // Loading数据
        callback.onDataLoading(LoadingModel(null))
        val disposable = NetRequestUtils.request(context,
                categoryService.categoryList(categoryCode, sortCode, filterCode, page),
                CategoryListConsumer(callback), ErrorConsumer(context, CategoryListErrorListener(callback)))
        addDispose(disposable)
    }
}
