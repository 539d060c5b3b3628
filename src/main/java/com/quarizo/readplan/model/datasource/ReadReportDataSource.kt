/*
 * Feeds a paged list of reading reports by handing each page request to ReadPlanReportRepository,
 * which receives both the load parameters and the callback that takes the results. Initial and
 * follow-on loads take the identical path, so any difference between a first page and a later one
 * has to travel inside params.
 */
package com.quarizo.readplan.model.datasource

import com.quarizo.libbase.BaseBean
import com.quarizo.readplan.model.bean.ReadReportListParamsBean
import com.quarizo.readplan.model.repository.ReadPlanReportRepository
import com.alvavan.list.paging.PageKeyDataSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReadReportDataSource(private val repository: ReadPlanReportRepository) : PageKeyDataSource<ReadReportListParamsBean, BaseBean>() {

    override fun loadInitial(params: PageKeyDataSource<ReadReportListParamsBean, BaseBean>.LoadParams, callback: LoadCallback<BaseBean>) {
        // When a hot-fix patch redirect claims this call, the patched code has already run and the
        // repository is not asked for a page.
        if (PatchProxy.proxy(arrayOf(params, callback), this, patchRedirect, false, 13784, arrayOf(PageKeyDataSource.LoadParams::class.java, LoadCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        repository.loadReadReportPage(params, callback)
    }

    override fun loadAfter(params: PageKeyDataSource<ReadReportListParamsBean, BaseBean>.LoadParams, callback: LoadCallback<BaseBean>) {
        if (PatchProxy.proxy(arrayOf(params, callback), this, patchRedirect, false, 13785, arrayOf(PageKeyDataSource.LoadParams::class.java, LoadCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        repository.loadReadReportPage(params, callback)
    }

    companion object {
        // Hot-fix redirect hook
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
