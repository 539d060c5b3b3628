/*
 * Collects live-room logs for upload and writes signal messages to a per-room file. report()
 * builds a flat string map from common fields plus the ReportParameter and pushes it into a
 * PublishProcessor. startSending() gathers those maps every 5 seconds and sends each batch through
 * sendLiveActionLogs on a single-thread scheduler. recordSignal() serializes each signal to one
 * JSON line and appends it to the file that startSession() prepares under the cache directory.
 * setHost() must run before batches can be sent, and startSession() must run before signals have a
 * file path to write to.
 */
package com.quarizo.snddlive.utils.logreport

import android.content.Context
import com.quarizo.snddlive.net.ServiceFactory
import com.quarizo.snddlive.model.im.IGCSignalMessageModel
import com.quarizo.snddlive.netservices.IGCLiveServices
import com.quarizo.snddlive.util.toJson
import com.quarizo.snddlive.utils.rx.subscribeNext
import com.google.gson.JsonObject
import com.alvavan.reporter.IReporter
import com.alvavan.reporter.Reporter
import com.alvavan.reporter.model.ReportParameter
import io.reactivex.Flowable
import io.reactivex.Notification
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class ReporterLiveLogBase : IReporter {

    interface ILiveLogBaseReport {
        fun getCommonDatas() : HashMap<String, String>
    }

    companion object{
        val instance: ReporterLiveLogBase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InstanceFactory.createInstance()
        }
        private var reportEnabled = true
        /**
         * Runs every file append on one thread, so appends happen one at a time in the order they
         * were queued.
         */
        private val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

        /**
         * Held in the companion, so every report call shares it and rebuilds it.
         */
        private val commonParams = HashMap<String, String>()

        @JvmStatic
        fun <T> create(eventClazz: Class<T>): T {
            return Reporter.create(eventClazz)
        }

        fun setReportEnabled(enabled: Boolean) {
            reportEnabled = enabled
        }

    }

    private var baseReport : ILiveLogBaseReport? = null
    fun setBaseReport(report : ILiveLogBaseReport?){
        baseReport = report
    }

    private var sendDisposable: Disposable? = null

    private var liveServices: IGCLiveServices? = null

    private var disposables = CompositeDisposable()

    private val logProcessor: PublishProcessor<HashMap<String, String>> = PublishProcessor.create()
    private val pendingSignals = LinkedList<LiveLogSignalBean>()
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


    private var roomId = ""
    private var userId = ""
    private var logFilePath = ""

    fun getLogFilePath(): String = logFilePath

    fun <T> createService(clzz: Class<T>, url: String): T {
        return ServiceFactory.createService(clzz, url)
    }

    /** The setting juvenile.liveLogUrl, when a run gives it, replaces the host the caller names. */
    fun setHost(host: String) {
        // Until this runs, liveServices is null and each 5-second batch maps to an empty Flowable,
        // so those logs are dropped.
        liveServices = createService(IGCLiveServices::class.java, System.getProperty("juvenile.liveLogUrl") ?: host)
    }

    private fun fillCommonParams() {
        // Cleared first so keys from an earlier report do not carry over. When baseReport is null
        // the map stays empty, with no liveId or formatTime either.
        commonParams.clear()
        val baseData = baseReport
        baseData?.let {
            val commonDatas = baseData.getCommonDatas()
            for ((key, value) in commonDatas) {
                commonParams[key] = value
            }
            commonParams["liveId"] = roomId
            commonParams["formatTime"] = timeFormat.format(Date())
        }
    }

    fun startSession(context: Context, roomId: String, userId: String) {
        this.roomId = roomId
        this.userId = userId

        // A disposed CompositeDisposable cannot take new work, so a fresh one replaces it. This
        // also cancels appends from the last session that have not run yet.
        disposables.dispose()
        disposables = CompositeDisposable()
        pendingSignals.clear()

        val folder: File
        val file: File
        try {
            val cacheDir = context.cacheDir

            folder = File("${cacheDir.absolutePath}/liveLogs/")
            if (!folder.exists()) {
                folder.mkdir()
            }

            // The path is set before the file is created, so it points at the file even if
            // createNewFile fails.
            logFilePath = "${folder}/$roomId.log"
            file = File(folder, "$roomId.log")
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (cause: Exception) {
            // Failures are only printed and the session still starts.
            cause.printStackTrace()
        }


        // Both branches call startSending, so every session restarts the batching subscription.
        if (sendDisposable == null) {
            startSending()
        } else {
            sendDisposable?.let {
                it.isDisposed
                startSending()
            }
        }
    }

    ///每5秒把缓存的日志合并为一次上传。
    private fun startSending() {
        sendDisposable?.dispose()
        // For example, three reports within one 5-second window become a single list of three maps
        // and go out in one request. Windows with no reports are filtered out.
        sendDisposable = logProcessor.buffer(5L, TimeUnit.SECONDS)
                .filter(NonEmptyListFilter)
                .flatMap { logs ->
                    liveServices?.sendLiveActionLogs(logs)
                            ?.materialize()
                            ?.filter(OpenSourceFilter)
                            ?.dematerialize<String>() ?: Flowable.empty<String>()
                }
                .subscribeOn(scheduler)
                .subscribeNext(IgnoreStringAction)
    }

    fun recordSignal(model: IGCSignalMessageModel) {
        val bean = LiveLogSignalBean(
                System.currentTimeMillis().toString(),
                model,
                roomId,
                userId
        )
        // When toJson gives null, nothing is written to the file, but the bean is still queued.
        bean.toJson()?.let {
            appendToFile(it)
        }
        // pendingSignals is only cleared in startSession, so it grows for the whole session.
        pendingSignals.offer(bean)
    }

    fun stopSession() {
        // The send subscription is left running, so maps already buffered are still uploaded.
        disposables.dispose()
        logFilePath = ""
    }

    private fun publish(map: HashMap<String, String>) {
        val jsonObject = JsonObject()
        for ((key, value) in map) {
            jsonObject.addProperty(key, value)
        }
        // The map itself is emitted, not the JsonObject.
        logProcessor.onNext(map)
    }

    private fun appendToFile(line: String) {
        disposables.add(
                Flowable
                        .fromCallable {
                            var fileWriter: FileWriter? = null
                            try {
                                // The path is read when the write runs, not when it was queued.
                                fileWriter = FileWriter(File(getLogFilePath()), true)
                                val txtToAppend = line + "\n"
                                fileWriter.write(txtToAppend)
                                fileWriter.flush()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                try {
                                    fileWriter?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }

                            }
                            ""
                        }
                        .subscribeOn(scheduler)
                        .subscribe(StringNoOpConsumer, ErrorNoOpConsumer)
        )
    }

    override fun report(parameter: ReportParameter) {
        // The flag lives in the companion, so it switches reporting on or off for every instance.
        if (!reportEnabled) return
        // Both the filling and the publishing go through the shared instance, whatever object this
        // method is called on.
        instance.fillCommonParams()
        val map = HashMap<String, String>()
        // The fields are copied so that clearing commonParams on the next report does not change
        // this published map.
        for (i in commonParams) {
            map[i.key] = i.value
        }
        map["tag"] = "${parameter.tag}"
        map["action"] = "${parameter.action}"
        // Call parameters are written last. For example, a param named liveId replaces the common
        // liveId value.
        for (entry in parameter.params) {
            map["${entry.key}"] = "${entry.value}"
        }
        instance.publish(map)
    }

    private object InstanceFactory {
        fun createInstance(): ReporterLiveLogBase = ReporterLiveLogBase()
    }

    private object IgnoreStringAction : Function1<String, Unit> {
        override fun invoke(p1: String) = Unit
    }

    private object StringNoOpConsumer : Consumer<String> {
        override fun accept(t: String) = Unit
    }

    private object ErrorNoOpConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    private object NonEmptyListFilter : Predicate<List<HashMap<String, String>>> {
        /**
         * Rejects the empty lists that buffer emits for windows with no reports.
         */
        override fun test(list: List<HashMap<String, String>>) = list.isNotEmpty()
    }

    private object OpenSourceFilter : Predicate<Notification<String>> {
        /**
         * Lets onNext and onComplete through and drops only onError.
         */
        override fun test(resp: Notification<String>) = !resp.isOnError
    }

}
