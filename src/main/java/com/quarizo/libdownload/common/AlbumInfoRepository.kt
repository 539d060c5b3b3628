/*
 * Fills in album info for a download record, first from the local DAO and otherwise from the
 * network. cacheAlbumInfo copies stored album info onto this user and audio's record and returns
 * whether it found any. fetchAlbumInfo requests it by audio id and type, on the IO scheduler, and
 * delivers the raw body on the Android main thread.
 */
package com.quarizo.libdownload.common

import android.text.TextUtils
import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libdownload.core.DownloadRecordDao
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class AlbumInfoRepository(private val service: DDBaseService) {
    /**
     * 优先从本地获取专辑信息
     *
     * @return true-获取到专辑信息
     */
    fun cacheAlbumInfo(model: DownloadReposeModel, dao: DownloadRecordDao): Boolean {
        var hasCache = false
        //优先本地
        val find = dao.getModelByAlbumId(model.albumId ?: "")
        val albumInfo = if (find != null) find.albumInfo else null
        // Null and empty both count as missing, so the non-null assertion below only ever sees
        // text.
        if (!TextUtils.isEmpty(albumInfo)) {
            hasCache = true
            dao.updateAlbumInfo(model.userId, model.audioId, albumInfo!!)
        }
        return hasCache
    }

    /**
     * 远端获取专辑信息
     */
    fun fetchAlbumInfo(model: DownloadReposeModel, dao: DownloadRecordDao): Flowable<ResponseBody> {
       return service
               .albumInfo(model.audioId, model.audioType)
               .subscribeOn(Schedulers.io())
               .unsubscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
    }
}
