/*
 * Stores and maintains download records (DownloadReposeModel) in Realm, where a record is looked
 * up by the pair userId and audioId. saveDownloadRequest creates the record from a
 * DownloadRequestModel with status 200 and a start time. Later calls find the record by the same
 * pair and set its task id, progress, size, file path, PPT text, end time or status. Delete
 * methods remove rows, and some also delete the audio file. Private query helpers take the Realm
 * of the current transaction; the public getters wrap them in local Function1 classes passed to
 * RealmQueries, and every method first runs through the PatchProxy guard.
 */
package com.quarizo.libdownload.core

import com.blankj.utilcode.util.FileUtils
import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.libbase.utils.realmmanagers.RealmQueries
import com.quarizo.libdownload.model.DownloadRequestModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.realm.Realm
import io.realm.RealmResults

/**
 * Holds no instance state, so instances are interchangeable. Each write method does its lookup and
 * change inside its own RealmQueries.executeTransaction block, so separate calls are separate
 * transactions.
 */
class DownloadRecordDao {

    fun saveDownloadRequest(downloadRequestModel: DownloadRequestModel) {
        // PatchProxy.proxy receives the arguments, their classes, the shared changeQuickRedirect
        // and a number that differs for every method here. When it reports isSupported, the body
        // is skipped. The same guard opens every method below.
        if (PatchProxy.proxy(arrayOf(downloadRequestModel), this, changeQuickRedirect, false, 12130, arrayOf(DownloadRequestModel::class.java), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            val userId = downloadRequestModel.userId!!
            // The !! on userId and audioId throws inside the transaction block if either is null,
            // so both must be set before calling.
            val audioId = downloadRequestModel.audioId!!

            // A duplicate request for an existing userId/audioId pair is a no-op: the stored
            // record keeps its status, progress and times.
            val downloadModel = queryModel(realm, userId, audioId)
            if (downloadModel != null) {
                return@executeTransaction
            }
            realm.createObject(DownloadReposeModel::class.java)?.apply {
                this.userId = downloadRequestModel.userId
                this.audioId = downloadRequestModel.audioId
                this.albumId = downloadRequestModel.albumId
                this.audioType = downloadRequestModel.audioType
                this.albumInfo = downloadRequestModel.albumInfo
                this.audioTitle = downloadRequestModel.audioTitle
                this.audioUrl = downloadRequestModel.audioUrl
                this.audioSize = downloadRequestModel.audioSize
                this.audioLength = downloadRequestModel.audioLength
                this.audioIndex = downloadRequestModel.audioIndex
                this.audioInfo = downloadRequestModel.audioInfo
                // New records start at status 200, and the start time is stamped here rather than
                // taken from the request.
                this.status = 200
                this.downloadStartTime = System.currentTimeMillis()
            }

        }
    }

    fun updateTaskId(model: DownloadReposeModel, taskId: Long) {
        if (PatchProxy.proxy(arrayOf(model, taskId), this, changeQuickRedirect, false, 12131, arrayOf(DownloadReposeModel::class.java, Long::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // The record is looked up again through this transaction's realm instead of writing to
        // model directly, so the write goes to the object that this realm manages. If no record
        // matches model's userId and audioId, nothing changes.
        RealmQueries.executeTransaction { realm ->
            val userId = model.userId
            val audioId = model.audioId
            queryModel(realm, userId, audioId)?.apply {
                this.taskId = taskId
            }
        }
    }

    fun updateDownloadEndTime(userId: String, audioId: String) {
        if (PatchProxy.proxy(arrayOf(userId, audioId), this, changeQuickRedirect, false, 12132, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            queryModel(realm, userId, audioId)?.apply {
                this.downLoadEndTime = System.currentTimeMillis()
            }
        }
    }

    fun updateStatus(userId: String, audioId: String, status: Int) {
        if (PatchProxy.proxy(arrayOf(userId, audioId, status), this, changeQuickRedirect, false, 12133, arrayOf(String::class.java, String::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            queryModel(realm, userId, audioId)?.apply {
                this.status = status
            }
        }
    }

    fun clearUserId(userId: String, audioId: String) {
        if (PatchProxy.proxy(arrayOf(userId, audioId), this, changeQuickRedirect, false, 12134, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            queryModel(realm, userId, audioId)?.apply {
                // After this, lookups by the previous userId no longer find the record; it can
                // only be matched under userId "0".
                this.userId = "0"
            }
        }
    }

    fun updateStatusByUser(userId: String, status: Int) {
        if (PatchProxy.proxy(arrayOf(userId, status), this, changeQuickRedirect, false, 12135, arrayOf(String::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            queryUserModels(realm, userId)?.filter {
                // filter copies the matches into a plain list before the loop, so changing status
                // does not alter what is being iterated. Records with status 400 keep their
                // status.
                it.status != 400
            }?.forEach {
                it.status = status
            }
        }
    }

    fun removeNonFailedModels(userId: String) {
        if (PatchProxy.proxy(arrayOf(userId), this, changeQuickRedirect, false, 12136, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            queryUserModels(realm, userId)?.filter {
                // Every record of the user except those at status 400 is deleted. Only the rows
                // are removed here; files at audioFilePath are left on disk.
                it.status != 400
            }?.forEach {
                it.deleteFromRealm()
            }
        }
    }

    fun removeAnonymousModels() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12137, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            val userId = ""
            val results = queryUserModels(realm, userId)
            // Deletes every row matched by the userId above, without removing audio files.
            results?.forEach {
                it.deleteFromRealm()
            }
        }
    }

    fun deleteModel(userId: String, audioId: String) {
        if (PatchProxy.proxy(arrayOf(userId, audioId), this, changeQuickRedirect, false, 12138, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            queryModel(realm, userId, audioId)?.apply {
                // The file path must be read before deleteFromRealm, because a deleted Realm
                // object can no longer be accessed.
                audioFilePath?.let {
                    FileUtils.delete(it)
                }
                deleteFromRealm()
            }
        }
    }

    fun deleteAlbumFailedModels(userId: String, albumId: String) {
        if (PatchProxy.proxy(arrayOf(userId, albumId), this, changeQuickRedirect, false, 12139, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            queryAlbumModels(realm, userId, albumId)?.filter {
                // Only status 400 records in this user's album are removed, each with its file
                // deleted first for the same reason as in deleteModel.
                it.status == 400
            }?.forEach {
                it.audioFilePath?.let { path ->
                    FileUtils.delete(path)
                }
                it.deleteFromRealm()
            }
        }
    }

    fun deleteFailedModel(userId: String, audiPid: String) {
        if (PatchProxy.proxy(arrayOf(userId, audiPid), this, changeQuickRedirect, false, 12140, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            queryModel(realm, userId, audiPid)?.apply {
                // A record with any other status is left untouched, so this never removes an
                // active or finished download.
                if (status == 400) {
                    audioFilePath?.let {
                        FileUtils.delete(it)
                    }
                    deleteFromRealm()
                }
            }
        }
    }

    /**
     * Stores the path read later by the delete and pause methods, which delete the file it points
     * to.
     */
    fun updateAudioFilePath(userId: String, audioId: String, absolutePath: String) {
        if (PatchProxy.proxy(arrayOf(userId, audioId, absolutePath), this, changeQuickRedirect, false, 12141, arrayOf(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            queryModel(realm, userId, audioId)?.apply {
                this.audioFilePath = absolutePath
            }
        }
    }

    fun updateAudioPPT(userId: String, audioId: String, response: String) {
        if (PatchProxy.proxy(arrayOf(userId, audioId, response), this, changeQuickRedirect, false, 12142, arrayOf(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            queryModel(realm, userId, audioId)?.apply {
                // The response string is stored unparsed; getAudioPPT returns it as is.
                audioPPT = response
            }
        }
    }

    fun updateAlbumInfo(userId: String, audioId: String, albumInfo: String) {
        if (PatchProxy.proxy(arrayOf(userId, audioId, albumInfo), this, changeQuickRedirect, false, 12143, arrayOf(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            queryModel(realm, userId, audioId)?.apply {
                this.albumInfo = albumInfo
            }
        }
    }

    fun updateAlbumInfoByAlbumId(albumId: String, albumInfo: String) {
        if (PatchProxy.proxy(arrayOf(albumId, albumInfo), this, changeQuickRedirect, false, 12144, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Matches on albumId alone, so records of every user in that album get the new albumInfo.
        RealmQueries.executeTransaction { realm ->
            queryAlbumList(realm, albumId)?.forEach {
                it.albumInfo = albumInfo
            }
        }
    }

    fun updateAudioSize(userId: String, audioId: String, size: Float) {
        if (PatchProxy.proxy(arrayOf(userId, audioId, size), this, changeQuickRedirect, false, 12145, arrayOf(String::class.java, String::class.java, Float::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            queryModel(realm, userId, audioId)?.apply {
                this.audioSize = size
            }
        }
    }

    fun updateDownloadProgress(userId: String, audioId: String, progress: Float) {
        if (PatchProxy.proxy(arrayOf(userId, audioId, progress), this, changeQuickRedirect, false, 12146, arrayOf(String::class.java, String::class.java, Float::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            queryModel(realm, userId, audioId)?.apply {
                // Progress is written in its own transaction on each call, so frequent updates
                // each commit separately.
                this.downloadProgress = progress
            }
        }
    }


    fun pauseUserTasks(userId: String) {
        if (PatchProxy.proxy(arrayOf(userId), this, changeQuickRedirect, false, 12147, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        RealmQueries.executeTransaction { realm ->
            val results = queryUserListByStatus(realm, userId)

            // The query already excludes status 400, so every other record of the user is reset to
            // 300, including status 500 records, which pauseUnfinishedTasks skips.
            results?.forEach {
                // The downloaded file is deleted, but audioFilePath stays set on the record.
                it.audioFilePath?.let { filePath ->
                    FileUtils.delete(filePath)
                }
                it.status = 300
            }
        }
    }

    fun pauseUnfinishedTasks() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12148, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        RealmQueries.executeTransaction { realm ->
            val results = queryListByStatus(realm)
            results?.filter {
                // Across all users, status 400 is excluded by the query and status 500 by this
                // filter; everything else loses its file and goes to status 300.
                it.status != 500
            }?.forEach {
                it.audioFilePath?.let { filePath ->
                    FileUtils.delete(filePath)
                }
                it.status = 300
            }

        }
    }

    fun getModelByUserId(userId: String): DownloadReposeModel? {
        val result = PatchProxy.proxy(arrayOf(userId), this, changeQuickRedirect, false, 12149, arrayOf(String::class.java), DownloadReposeModel::class.java)
        if (result.isSupported) {
            return result.result as DownloadReposeModel?
        }
        // Delegates to RealmQueries.queryFirst with a UserStatus200Query for userId. The nullable
        // cast yields null when nothing is found.
        return RealmQueries.queryFirst(UserStatus200Query(userId)) as DownloadReposeModel?
    }

    fun getAudioPPT(userId: String, audioId: String): String? {
        val result = PatchProxy.proxy(arrayOf(userId, audioId), this, changeQuickRedirect, false, 12150, arrayOf(String::class.java, String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }
        // Returns null both when no record exists and when the record has no audioPPT.
        val model = RealmQueries.queryFirst(UserAudioQuery(userId, audioId)) as DownloadReposeModel?
        return model?.audioPPT
    }

    /**
     * Returns all records of userId as live RealmResults tied to the given realm; write methods
     * use it inside their transaction, and getUserModels uses it through RealmQueries.
     */
    private fun queryUserModels(realm: Realm, userId: String): RealmResults<DownloadReposeModel>? {
        val result = PatchProxy.proxy(arrayOf(realm, userId), this, changeQuickRedirect, false, 12151, arrayOf(Realm::class.java, String::class.java), RealmResults::class.java)
        if (result.isSupported) {
            return result.result as RealmResults<DownloadReposeModel>?
        }
        return realm.where(DownloadReposeModel::class.java).equalTo("userId", userId).findAll()
    }

    fun getUserModels(userId: String): List<DownloadReposeModel>? {
        val result = PatchProxy.proxy(arrayOf(userId), this, changeQuickRedirect, false, 12152, arrayOf(String::class.java), List::class.java)
        if (result.isSupported) {
            return result.result as List<DownloadReposeModel>?
        }

        // A local class so the query captures userId and can be handed to RealmQueries.queryAll,
        // which supplies the Realm to run it on.
        class UserModelsQuery : Function1<Realm, RealmResults<DownloadReposeModel>?> {
            /**
             * Each local query class has its own changeQuickRedirect, separate from the
             * companion's, so its invoke goes through its own guard.
             */
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun invoke(realm: Realm): RealmResults<DownloadReposeModel>? {
                val queryResult = PatchProxy.proxy(arrayOf(realm), this, changeQuickRedirect, false, 12172, arrayOf(Realm::class.java), RealmResults::class.java)
                if (queryResult.isSupported) {
                    return queryResult.result as RealmResults<DownloadReposeModel>?
                }
                return queryUserModels(realm, userId)
            }
        }

        // The RealmResults produced by invoke are returned as a List; what queryAll does with them
        // is up to RealmQueries.
        return RealmQueries.queryAll(UserModelsQuery())
    }

    /**
     * Matches records on both userId and albumId; deleteAlbumFailedModels and getAlbumModels
     * depend on this pair.
     */
    private fun queryAlbumModels(realm: Realm, userId: String, albumId: String): RealmResults<DownloadReposeModel>? {
        val result = PatchProxy.proxy(arrayOf(realm, userId, albumId), this, changeQuickRedirect, false, 12153, arrayOf(Realm::class.java, String::class.java, String::class.java), RealmResults::class.java)
        if (result.isSupported) {
            return result.result as RealmResults<DownloadReposeModel>?
        }
        return realm.where(DownloadReposeModel::class.java)
                .equalTo("userId", userId)
                .equalTo("albumId", albumId)
                .findAll()
    }

    fun getAlbumModels(userId: String, albumId: String): List<DownloadReposeModel>? {
        val result = PatchProxy.proxy(arrayOf(userId, albumId), this, changeQuickRedirect, false, 12154, arrayOf(String::class.java, String::class.java), List::class.java)
        if (result.isSupported) {
            return result.result as List<DownloadReposeModel>?
        }

        // Same pattern as UserModelsQuery, capturing userId and albumId for queryAll.
        class AlbumModelsQuery : Function1<Realm, RealmResults<DownloadReposeModel>?> {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun invoke(realm: Realm): RealmResults<DownloadReposeModel>? {
                val queryResult = PatchProxy.proxy(arrayOf(realm), this, changeQuickRedirect, false, 12170, arrayOf(Realm::class.java), RealmResults::class.java)
                if (queryResult.isSupported) {
                    return queryResult.result as RealmResults<DownloadReposeModel>?
                }
                return queryAlbumModels(realm, userId, albumId)
            }
        }

        return RealmQueries.queryAll(AlbumModelsQuery())
    }

    fun getModelByAlbumId(albumId: String): DownloadReposeModel? {
        val result = PatchProxy.proxy(arrayOf(albumId), this, changeQuickRedirect, false, 12155, arrayOf(String::class.java), DownloadReposeModel::class.java)
        if (result.isSupported) {
            return result.result as DownloadReposeModel?
        }
        // Unlike getAlbumModels, this ignores the user and returns the first record found for
        // albumId through AlbumIdQuery.
        return RealmQueries.queryFirst(AlbumIdQuery(albumId)) as DownloadReposeModel?
    }

    private fun queryAlbumList(realm: Realm, albumId: String): List<DownloadReposeModel>? {
        val result = PatchProxy.proxy(arrayOf(realm, albumId), this, changeQuickRedirect, false, 12156, arrayOf(Realm::class.java, String::class.java), List::class.java)
        if (result.isSupported) {
            return result.result as List<DownloadReposeModel>?
        }
        // No userId condition, which is why updateAlbumInfoByAlbumId updates the album for all
        // users.
        return realm.where(DownloadReposeModel::class.java)
                .equalTo("albumId", albumId)
                .findAll()
    }

    fun getModel(userId: String, audioId: String): DownloadReposeModel? {
        val result = PatchProxy.proxy(arrayOf(userId, audioId), this, changeQuickRedirect, false, 12157, arrayOf(String::class.java, String::class.java), DownloadReposeModel::class.java)
        if (result.isSupported) {
            return result.result as DownloadReposeModel?
        }

        // Captures userId and audioId so queryFirst can run queryModel against the Realm it
        // provides.
        class ModelQuery : Function1<Realm, DownloadReposeModel?> {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun invoke(realm: Realm): DownloadReposeModel? {
                val queryResult = PatchProxy.proxy(arrayOf(realm), this, changeQuickRedirect, false, 12171, arrayOf(Realm::class.java), DownloadReposeModel::class.java)
                if (queryResult.isSupported) {
                    return queryResult.result as DownloadReposeModel?
                }
                return queryModel(realm, userId, audioId)
            }
        }

        return RealmQueries.queryFirst(ModelQuery()) as DownloadReposeModel?
    }

    private fun queryModel(realm: Realm, userId: String, audioId: String): DownloadReposeModel? {
        val result = PatchProxy.proxy(arrayOf(realm, userId, audioId), this, changeQuickRedirect, false, 12158, arrayOf(Realm::class.java, String::class.java, String::class.java), DownloadReposeModel::class.java)
        if (result.isSupported) {
            return result.result as DownloadReposeModel?
        }

        // findFirst returns one record or null. If several rows share the pair, only the first is
        // read or changed; saveDownloadRequest checks this lookup to avoid creating a second one.
        return realm.where(DownloadReposeModel::class.java)
                .equalTo("userId", userId)
                .equalTo("audioId", audioId)
                .findFirst()
    }

    private fun queryUserListByStatus(realm: Realm, userId: String): List<DownloadReposeModel>? {
        val result = PatchProxy.proxy(arrayOf(realm, userId), this, changeQuickRedirect, false, 12159, arrayOf(Realm::class.java, String::class.java), List::class.java)
        if (result.isSupported) {
            return result.result as List<DownloadReposeModel>?
        }
        // Keeps every status except 400 for one user; pauseUserTasks changes all of them.
        return realm.where(DownloadReposeModel::class.java)
                .equalTo("userId", userId)
                .notEqualTo("status", 400)
                .findAll()
    }

    private fun queryListByStatus(realm: Realm): List<DownloadReposeModel>? {
        val result = PatchProxy.proxy(arrayOf(realm), this, changeQuickRedirect, false, 12160, arrayOf(Realm::class.java), List::class.java)
        if (result.isSupported) {
            return result.result as List<DownloadReposeModel>?
        }

        // Same as queryUserListByStatus but for all users; pauseUnfinishedTasks narrows it further
        // to drop status 500.
        return realm.where(DownloadReposeModel::class.java)
                .notEqualTo("status", 400)
                .findAll()
    }

    fun getFirstModelByUserId(userId: String): DownloadReposeModel? {
        val result = PatchProxy.proxy(arrayOf(userId), this, changeQuickRedirect, false, 12161, arrayOf(String::class.java), DownloadReposeModel::class.java)
        if (result.isSupported) {
            return result.result as DownloadReposeModel?
        }
        // Delegates to queryFirst with UserFinishedQuery for userId and returns null when no
        // record is found.
        return RealmQueries.queryFirst(UserFinishedQuery(userId)) as DownloadReposeModel?
    }

    fun getFirstModel(): DownloadReposeModel? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12162, arrayOf<Class<*>>(), DownloadReposeModel::class.java)
        if (result.isSupported) {
            return result.result as DownloadReposeModel?
        }
        // Uses the shared FinishedStatusQuery object rather than a new instance and returns null
        // when there is no match.
        return RealmQueries.queryFirst(FinishedStatusQuery) as DownloadReposeModel?
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
