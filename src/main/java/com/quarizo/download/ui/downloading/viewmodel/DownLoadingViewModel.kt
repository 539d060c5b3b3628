/*
 * Loads the current user's download tasks for the downloading screen and forwards start, pause,
 * resume, clear and delete requests to SnddDownloadManager. getDownloadingData runs the query
 * inside a Flowable and hands it to syncBindWithLoadingResult. A list that is missing, or empty
 * after filtering, is thrown as a Throwable whose message the init block turns into
 * NoDataDownloadingFailure. findDownLoadingSection converts the loaded models into list items for
 * the adapter.
 */
package com.quarizo.download.ui.downloading.viewmodel

import android.content.Context
import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.download.ui.already.model.AlreadyDownSectionBean
import com.quarizo.libbase.mvvmkit.BaseViewModel
import com.quarizo.libbase.mvvmkit.RxFailure
import com.quarizo.libbase.mvvmkit.RxSuccess
import com.quarizo.libdownload.core.SnddDownloadManager
import io.reactivex.Flowable
import java.util.concurrent.Callable

/**
 * downloading
 */
class DownLoadingViewModel(private var downLoad: SnddDownloadManager = SnddDownloadManager.getInstance()) :
    BaseViewModel<List<DownloadReposeModel>>() {
    init {
        // Matches the exact message thrown in getDownloadingData; any other error returns null
        // here.
        extendFailure { e ->
            when (e.message) {
                "没有数据" -> NoDataDownloadingFailure<List<DownloadReposeModel>>(e)
                else->null
            }
        }
    }

    fun getDownloadingData(userId: String) {
        val flowable =
            Flowable.fromCallable(Callable<List<DownloadReposeModel>> {
                val list = downLoad.downloadList(userId)?: throw Throwable("没有数据")
                // Entries with status 400 are dropped; if none remain, the same no-data error is
                // thrown as for a null list.
                val list1 = list.filter { it.status != 400 }
                if (list1.isEmpty()) {
                    throw Throwable("没有数据")
                } else list1
            })
        syncBindWithLoadingResult(flowable)
    }

    fun resumeAll(context: Context, userId: String, refresh: (Boolean) -> Unit) {
        downLoad.resumeAll(context, userId, refresh)
    }

    fun clearDownloadList(userId: String) {
        downLoad.clearDownloadList(userId)
    }

    fun pauseAllDownload(userId: String) {
        downLoad.pauseAllDownload(userId)
    }

    //继续下载
    fun resumeDownLoad(context: Context, userId: String, audioId: String, refresh: () -> kotlin.Unit) {
        downLoad.resume(context, userId, audioId, refresh)
    }

    /**
     * 删除某一个下载任务
     */
    fun deleteSingleDownTask(userId: String, audioId: String) {
        downLoad.deleteSingleDownloadTask(userId, audioId)
    }

    fun findDownLoadingSection(downloadModel: List<DownloadReposeModel>): List<AlreadyDownSectionBean> {
        val listAlreadyModel = mutableListOf<AlreadyDownSectionBean>()
        downloadModel.forEach {
            listAlreadyModel.add(AlreadyDownSectionBean(it))
        }
        // distinctBy keeps the first item for each audioId, so audioIds a, b, a become a, b in
        // their original order.
        return listAlreadyModel.distinctBy { it.alreadyDownSection.audioId }.toMutableList()
    }
    class DOWNLOADSUCCESS<T>(data: T) : RxSuccess<T>(data)
    class DOWNLOADERROR<T>(data: T) : RxSuccess<T>(data)
    class NoDataDownloadingFailure<T>(e: Throwable) : RxFailure<T>(e)

}
