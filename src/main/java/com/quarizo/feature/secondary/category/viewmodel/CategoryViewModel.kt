/*
 * Forwards three category requests (tags, filter options and a paged list) from the screen to the
 * repository, each with a callback built by the base class's postCallBack from the caller's key.
 * When the PatchProxy dispatch reports a call as supported, the method returns at once and the
 * repository is not asked.
 */
package com.quarizo.feature.secondary.category.viewmodel

import android.content.Context
import com.quarizo.feature.secondary.category.model.CategoryRepository
import com.quarizo.libbase.baseui.BaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CategoryViewModel : LiveDataBaseViewModel<CategoryRepository>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 分类标签
     */
    fun obtainCategory(context: Context, uuid: String, key: String) {
        if (PatchProxy.proxy(arrayOf(context, uuid, key), this, changeQuickRedirect, false, 6333, arrayOf<Class<*>?>(Context::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // If mRepository is null, the safe call skips the load, so no callback for this key is
        // posted by this call.
        mRepository?.loadCategoryTags(context, uuid, postCallBack(key))
    }

    /**
     * 分类筛选项
     */
    fun obtainFilter(context: BaseActivity, uuid: String, key: String) {
        if (PatchProxy.proxy(arrayOf(context, uuid, key), this, changeQuickRedirect, false, 6334, arrayOf<Class<*>?>(BaseActivity::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        mRepository?.loadCategoryFilters(context, uuid, postCallBack(key))
    }

    /**
     * 分类列表
     */
    fun obtainList(key: String, context: Context, categoryCode: String, sortCode: String, filterCode: String, page: Int) {
        if (PatchProxy.proxy(arrayOf(key, context, categoryCode, sortCode, filterCode, page), this, changeQuickRedirect, false, 6335, arrayOf<Class<*>?>(String::class.java, Context::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The arguments are reordered for the repository: context first, then the three codes and
        // the page, with the key-bound callback last.
        mRepository?.loadCategoryList(context, categoryCode, sortCode, filterCode, page, postCallBack(key))
    }


}
