/*
 * Fetches the share page info over the network. DDService builds the request. NetRequestUtils runs
 * it with a success consumer and an error consumer, and both report to the same LoadDataCallback.
 */
package com.quarizo.juvenile.business.shareapp.model

import android.content.Context
import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.ErrorConsumer

class ShareAppRepository : LiveDataBaseRepository() {

    /**
     * Built once per repository against ApiConfig.BASE_URL and reused for every load.
     */
    private val ddService: DDService = ServiceFactory.createService(DDService::class.java, ApiConfig.BASE_URL)

    fun loadShareAppInfo(context: Context, callback: LiveDataBaseRepository.LoadDataCallback<ShareAppInfoBean>) {
        // A success goes through LoadSuccessConsumer to onDataSuccess. An error goes through
        // ErrorConsumer, which is given LoadErrorListener, to onDataNotAvailable.
        NetRequestUtils.request(
                context, ddService.fetchShareAppInfo(),
                LoadSuccessConsumer(callback),
                ErrorConsumer(context, LoadErrorListener(callback))
        )
    }
}
