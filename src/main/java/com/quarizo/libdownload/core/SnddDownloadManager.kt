/*
 * Runs a process-wide singleton that keeps download records in a DownloadRecordDao and executes
 * tasks on one background thread, so downloads run strictly in submission order. startDownload,
 * resume and resumeAll mark a record waiting and enqueue it. runTask checks the stop set and the
 * stored status again before streaming with fetch, then writes the file path, size, status and end
 * time. Pause, delete and release only add "userId/audioId" keys to stopRequests and change
 * records, and the running fetch notices its key between buffer reads. Listener callbacks and
 * refresh lambdas are all posted to the main looper.
 */
package com.quarizo.libdownload.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.drasazo.creator.AppDelegate
import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.utils.cache.AudioCacheFileNamer
import com.quarizo.libdownload.common.AlbumInfoRepository
import com.quarizo.libdownload.common.PptRepository
import com.quarizo.libdownload.constract.ISnddDownloadConstract
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libdownload.model.DownloadRequestModel
import com.quarizo.libdownload.util.CacheFileHelper
import com.quarizo.libdownload.util.UrlValidator
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's audio downloads, one user's record per audio (DownloadRecordDao). Requests are queued
 * and downloaded one at a time, each to the file where the player looks for a downloaded copy
 * (AudioCacheFileNamer's path of the user and address, plus ".sndd"); the record's status follows the task:
 * 200 waiting, 100 downloading, 300 paused, 400 finished, 500 failed. Listeners hear every state
 * change on the main thread.
 */
class SnddDownloadManager private constructor() : ISnddDownloadConstract {

    companion object {
        const val STATUS_DOWNLOADING = 100
        const val STATUS_WAITING = 200
        const val STATUS_PAUSED = 300
        const val STATUS_FINISHED = 400
        const val STATUS_FAILED = 500

        private const val AUDIO_FOLDER = "sndd_audio"

        @JvmStatic
        fun getInstance(): SnddDownloadManager = Holder.getInstance()

        /**
         * The record store the savers write through.
         */
        @JvmStatic
        fun getDownloadRepo(): DownloadRecordDao = getInstance().dao
    }

    /**
     * The instance is built when Holder is first loaded, so every getInstance call returns the
     * same manager with its one executor and one HTTP client.
     */
    object Holder {
        private val instance = SnddDownloadManager()

        @JvmStatic
        fun getInstance(): SnddDownloadManager = instance
    }

    private val dao = DownloadRecordDao()
    /**
     * A copy-on-write set lets the main-thread loops in post iterate while listeners are added or
     * removed; adding the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<SNDDDownloadListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One worker thread serializes audio tasks and downloadFile jobs, so running holds at most one
     * key at a time.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val client = OkHttpClient()

    /** Tasks asked to stop, by "userId/audioId"; a queued or running task checks it. */
    private val stopRequests: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    /* ------------------------------------------------------------------ listeners */

    fun addListener(listener: SNDDDownloadListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SNDDDownloadListener) {
        listeners.remove(listener)
    }

    fun addDownloadListener(listener: SNDDDownloadListener) = addListener(listener)

    fun removeDownloadListener(listener: SNDDDownloadListener) = removeListener(listener)

    /* ------------------------------------------------------------------ records */

    override fun downloadAudioInfo(userId: String, audioId: String): DownloadReposeModel? = dao.getModel(userId, audioId)

    override fun downloadList(userId: String): List<DownloadReposeModel>? = dao.getUserModels(userId)

    /**
     * toList builds a new list, so changes the caller makes to the result don't reach the list
     * getUserModels returned.
     */
    override fun downloadListWithCopy(userId: String): List<DownloadReposeModel>? = dao.getUserModels(userId)?.toList()

    /**
     * Only finished records of the album are returned; a null album list stays null.
     */
    override fun downloadedAlbumList(userId: String, alumbId: String): List<DownloadReposeModel>? =
            dao.getAlbumModels(userId, alumbId)?.filter { it.status == STATUS_FINISHED }

    /* ------------------------------------------------------------------ tasks */

    /**
     * Saves the request (a request already recorded for the user and audio is kept as it is) and
     * queues its download.
     */
    override fun startDownload(context: Context, downloadModel: DownloadRequestModel) {
        // A request without a user id or audio id is dropped without any callback.
        val userId = downloadModel.userId ?: return
        val audioId = downloadModel.audioId ?: return
        val existing = dao.getModel(userId, audioId)
        // Only a finished download is refused. A paused or failed one is queued again, and fetch
        // starts it over from the first byte because it does not resume partial files.
        if (existing != null && existing.status == STATUS_FINISHED) {
            return
        }
        dao.saveDownloadRequest(downloadModel)
        dao.updateStatus(userId, audioId, STATUS_WAITING)
        // The record is read back after saving, so album and PPT info are fetched for the stored
        // model rather than for the raw request.
        dao.getModel(userId, audioId)?.let { saveAudioInfo(it) }
        // The queued task keeps the application context, so an Activity passed in is not held
        // while the task waits.
        enqueue(context.applicationContext, userId, audioId, downloadModel.audioUrl)
    }

    /**
     * A new record comes with empty album info: it takes the album info of a record of the same
     * album, or else the server's (DownloadInfoSaver); the audio's PPT is saved with it
     * (ResponseSaver). The service is made per call, so it follows the base URL setting.
     */
    private fun saveAudioInfo(model: DownloadReposeModel) {
        val service = ServiceFactory.create(DDBaseService::class.java, ApiConfig.BASE_URL)
        val albumInfoRepository = AlbumInfoRepository(service)
        if (!albumInfoRepository.cacheAlbumInfo(model, dao)) {
            albumInfoRepository.fetchAlbumInfo(model, dao).subscribe(DownloadInfoSaver(model), ErrorLogger)
        }
        PptRepository(service).getPlayerPpt(model.audioId).subscribe(ResponseSaver(model), ErrorReporter)
    }

    override fun resume(context: Context, userId: String, audioId: String, refresh: (() -> Unit)?) {
        // With no record the method returns before refresh, so the callback never runs; a finished
        // record still gets its refresh.
        val model = dao.getModel(userId, audioId) ?: return
        if (model.status != STATUS_FINISHED) {
            dao.updateStatus(userId, audioId, STATUS_WAITING)
            enqueue(context.applicationContext, userId, audioId, model.audioUrl)
        }
        refresh?.let { mainHandler.post { it() } }
    }

    override fun resumeAll(context: Context, userId: String, refresh: ((Boolean) -> Unit)?) {
        // Downloading and finished records are left out. The callback receives true when at least
        // one record was re-queued.
        val models = dao.getUserModels(userId)?.filter {
            it.status == STATUS_PAUSED || it.status == STATUS_FAILED || it.status == STATUS_WAITING
        } ?: emptyList()
        for (model in models) {
            dao.updateStatus(userId, model.audioId, STATUS_WAITING)
            enqueue(context.applicationContext, userId, model.audioId, model.audioUrl)
        }
        refresh?.let { mainHandler.post { it(models.isNotEmpty()) } }
    }

    override fun pauseAllDownload(userId: String) {
        // Keys are added for every unfinished record, including ones still waiting in the executor
        // queue, so runTask drops each of them when its turn comes.
        dao.getUserModels(userId)?.filter { it.status != STATUS_FINISHED }?.forEach {
            stopRequests.add(key(userId, it.audioId))
        }
        dao.pauseUserTasks(userId)
    }

    /**
     * Stops the task that is downloading now, for whichever user.
     */
    fun pauseCurrentDownload() {
        // running is read once. If the task ends before the key is added, the key stays in
        // stopRequests until the next enqueue of that audio removes it.
        running?.let { stopRequests.add(it) }
    }

    override fun deleteSingleDownloadTask(userId: String, audioId: String) {
        // The key is added first so a running fetch stops at its next read. Deleting the record
        // then keeps runTask from writing the paused status back.
        stopRequests.add(key(userId, audioId))
        dao.deleteModel(userId, audioId)
    }

    override fun deleteAudioById(userId: String, audioPid: String) = deleteSingleDownloadTask(userId, audioPid)

    override fun deleteAlbumList(userId: String, albumId: String) {
        // toList takes a snapshot before records are deleted. Finished records get a stop key but
        // keep their record.
        dao.getAlbumModels(userId, albumId)?.toList()?.forEach {
            stopRequests.add(key(userId, it.audioId))
            if (it.status != STATUS_FINISHED) {
                dao.deleteModel(userId, it.audioId)
            }
        }
        dao.deleteAlbumFailedModels(userId, albumId)
    }

    override fun clearDownloadList(userId: String) {
        // Pausing first sets the stop keys before records are removed, so nothing queued for the
        // user starts afterwards.
        pauseAllDownload(userId)
        dao.removeNonFailedModels(userId)
    }

    /**
     * Downloads any file (not an audio record) into the cache folder; the listener hears start,
     * progress, and the finished file or the error.
     */
    override fun downloadFile(downloadUrl: String, listener: SNDDDownloadListener) {
        // This shares the single worker with audio tasks, so it waits behind any queued downloads.
        // The file is named by url.hashCode(), so the same url always writes over the same file.
        executor.execute {
            post { listener.onDownloadStart(downloadUrl) }
            val folder = CacheFileHelper.getCacheFile(AppDelegate.getContext(), AUDIO_FOLDER)
            val target = File(folder, downloadUrl.hashCode().toString())
            try {
                // A null task key means this download cannot be stopped through stopRequests.
                fetch(downloadUrl, target, null) { progress, curr, total ->
                    post { listener.onDownloading(downloadUrl, progress, curr, total) }
                }
                post { listener.onDownloadFinish(downloadUrl, target) }
            } catch (e: Exception) {
                post { listener.onDownloadError(downloadUrl, e) }
            }
        }
    }

    override fun release() {
        running?.let { stopRequests.add(it) }
        // Only the running task gets a stop key. Queued tasks reach runTask later and return there
        // if their stored status is now paused.
        dao.pauseUnfinishedTasks()
    }

    /* ------------------------------------------------------------------ the queue */

    @Volatile
    private var running: String? = null

    /**
     * Nulls format as text, so key(null, "7") gives "null/7".
     */
    private fun key(userId: String?, audioId: String?) = "$userId/$audioId"

    private fun enqueue(context: Context, userId: String, audioId: String, url: String?) {
        // A stop key left by an earlier pause is cleared so the resumed audio is not dropped on
        // arrival. A task already queued for the same audio stays queued and later returns at the
        // finished check.
        stopRequests.remove(key(userId, audioId))
        executor.execute { runTask(context, userId, audioId, url) }
    }

    private fun runTask(context: Context, userId: String, audioId: String, url: String?) {
        val taskKey = key(userId, audioId)
        // remove both tests the key and consumes it, so one stop request cancels one run.
        if (stopRequests.remove(taskKey)) {
            return
        }
        val model = dao.getModel(userId, audioId) ?: return
        // The status is read again because it can change while the task waits, for example when
        // pauseAllDownload sets it to paused.
        if (model.status == STATUS_FINISHED || model.status == STATUS_PAUSED) {
            return
        }
        // The url checked here is the one captured at enqueue time, not re-read from the record.
        if (url == null || !UrlValidator.isHttpUrl(url)) {
            dao.updateStatus(userId, audioId, STATUS_FAILED)
            post { listeners.forEach { it.onDownloadError(audioId, IllegalArgumentException("no audio url")) } }
            return
        }
        // running is set only after every early return, so a skipped task never shows as running.
        running = taskKey
        dao.updateStatus(userId, audioId, STATUS_DOWNLOADING)
        post { listeners.forEach { it.onDownloadStart(audioId) } }
        // the finished file goes where the player looks for a downloaded copy of the address
        val target = File(AudioCacheFileNamer(context).getFilePath(userId, url) + ".sndd")
        try {
            val finished = fetch(url, target, taskKey) { progress, curr, total ->
                dao.updateDownloadProgress(userId, audioId, progress.toFloat())
                post { listeners.forEach { it.onDownloading(audioId, progress, curr, total) } }
            }
            if (finished) {
                // Path and size are written before the finished status, so a record seen as
                // finished already has both.
                dao.updateAudioFilePath(userId, audioId, target.absolutePath)
                dao.updateAudioSize(userId, audioId, target.length().toFloat())
                dao.updateStatus(userId, audioId, STATUS_FINISHED)
                dao.updateDownloadEndTime(userId, audioId)
                post { listeners.forEach { it.onDownloadFinish(audioId, target) } }
            } else {
                // A record deleted mid-download is not recreated as paused, but listeners are
                // still told the task stopped.
                if (dao.getModel(userId, audioId) != null) {
                    dao.updateStatus(userId, audioId, STATUS_PAUSED)
                }
                post { listeners.forEach { it.onDownloadStopped(audioId) } }
            }
        } catch (e: Exception) {
            // Every exception ends here, including HTTP errors and a failed rename, and marks the
            // record failed.
            dao.updateStatus(userId, audioId, STATUS_FAILED)
            post { listeners.forEach { it.onDownloadError(audioId, e) } }
        } finally {
            // finally clears running on success, stop and failure alike.
            running = null
        }
    }

    /**
     * Streams the url into target (through a .tmp file). Returns false when the task was stopped
     * before the end; progress is reported at most once per percent.
     */
    private fun fetch(url: String, target: File, taskKey: String?, progress: (Int, Long, Long) -> Unit): Boolean {
        // The mkdirs result is ignored; a folder that cannot be made shows up as an exception from
        // FileOutputStream.
        target.parentFile?.mkdirs()
        val temp = File(target.path + ".tmp")
        // execute blocks the worker thread, and its IOException reaches the caller's catch.
        val response = client.newCall(Request.Builder().url(url).build()).execute()
        response.use {
            if (!it.isSuccessful) {
                throw IOException("download failed: HTTP " + it.code())
            }
            val body = it.body() ?: throw IOException("download failed: no body")
            val total = body.contentLength()
            var read = 0L
            var lastPercent = -1
            body.byteStream().use { input ->
                FileOutputStream(temp).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        // The check runs before every read, so a stop takes effect within one 8 KB
                        // buffer. The partial .tmp file is left behind, and the next fetch to the
                        // same target truncates it and starts again.
                        if (taskKey != null && stopRequests.remove(taskKey)) {
                            return false
                        }
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        read += n
                        // With contentLength -1 (unknown) the percent stays 0 and progress is
                        // reported only once. For example, with total 200000, the first 8192 bytes
                        // give 819200 / 200000 = 4 percent.
                        val percent = if (total > 0) (read * 100 / total).toInt() else 0
                        if (percent != lastPercent) {
                            lastPercent = percent
                            progress(percent, read, total)
                        }
                    }
                }
            }
        }
        // The old file is removed first because what File.renameTo does when the destination
        // exists depends on the platform.
        if (target.exists()) {
            target.delete()
        }
        if (!temp.renameTo(target)) {
            throw IOException("cannot move the download to " + target.path)
        }
        return true
    }

    /**
     * Every listener and refresh callback goes through here, so all of them run on the main
     * thread.
     */
    private fun post(action: () -> Unit) {
        mainHandler.post(action)
    }
}
