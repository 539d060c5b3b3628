/*
 * Builds and sends a student's subjective homework answer. Answer items come from the collectors
 * and are sorted by media type. Text-only answers are posted straight to SubjectiveService.
 * Otherwise the media files are uploaded first, and the returned URLs are turned into homework
 * entries. Loading, success and error states go back through one LoadDataCallback. The shared
 * submitting flag stops uploadAndSubmit from starting again while a run is in progress. Every
 * subscription is registered with addDispose so the base repository can dispose it.
 */
package com.quarizo.exercises.subjective.model.repository

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.quarizo.exercises.subjective.model.bean.SubjectiveHomeWorksBean
import com.quarizo.exercises.subjective.model.bean.SubjectiveMediaItem
import com.quarizo.exercises.subjective.model.bean.SubjectiveSubmitBean
import com.quarizo.exercises.subjective.model.service.SubjectiveService
import com.quarizo.exercises.subjective.view.submit.IDataCollector
import com.quarizo.exercises.utils.ExerciseFileUploadUtils
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.requestEmpty
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.snddlive.util.replaceBlank
import com.drasazo.creator.AppDelegate
import io.reactivex.Flowable

class SubjectiveSubmitRepository : LiveDataBaseRepository() {
    /*  用户提交作业 */

    private val mService: SubjectiveService by lazy {
        // Created lazily on first use, against the liveBaseUrl of the current app environment.
        createService(SubjectiveService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    }

    /**
     * Set at the start of uploadAndSubmit, then cleared on empty input, upload failure, submit
     * success or a common submit error; submitAnswer itself never checks it.
     */
    private var submitting = false
    fun submitAnswer(
        submitBean: SubjectiveSubmitBean,
        callback: LoadDataCallback<String>
    ) {
        // On success the callback receives a SuccessModel holding "success" and the flag is
        // released.
        val dispose = requestEmpty(mService.postSubmit(submitBean)).subscribe(
            {
                submitting = false
                callback.onDataSuccess(SuccessModel("success"))
            }, object : NetErrorHandler() {
                // Only common errors are handled here: the flag is cleared and the message, which
                // may be null, is wrapped in a Throwable for the callback.
                override fun onCommonError(errorMsg: String?) {
                    super.onCommonError(errorMsg)
                    submitting = false
                    callback.onDataNotAvailable(ErrorModel(Throwable(errorMsg)))

                }
            }
        )

        // Registered so the base repository can dispose the request.
        addDispose(dispose)
    }

    fun uploadAndSubmit(
        context: Context,
        courseId: String,
        chapterId: String,
        scheduleWorkId: String,
        dataCollector: List<IDataCollector>,
        callback: LoadDataCallback<String>
    ) {
        // A call made while a submission is running returns silently and never reaches the
        // callback.
        if (submitting) {
            return
        }
        // Reports progress "0" before any upload index arrives.
        callback.onDataLoading(LoadingModel("0"))
        submitting = true
        val audioList = ArrayList<SubjectiveMediaItem>()
        val imgList = ArrayList<SubjectiveMediaItem>()
        val videoList = ArrayList<SubjectiveMediaItem>()
        val mediaList = ArrayList<SubjectiveMediaItem>()

        var content: String? = null

        val fileUploadUtils = ExerciseFileUploadUtils()
        dataCollector.forEach {
            // A collector may return null, which is skipped; media items with an empty path are
            // dropped, each "text" item overwrites content so the last one wins, and unknown types
            // are ignored.
            it.collector()?.forEach {
                Log.e("SubjectiveSubmitRep", "it.getType() = " + it.mediaType + "content = " + it.textContent + " path = " + it.mediaPath)
                when (it.mediaType) {
                    "audio" -> if (!TextUtils.isEmpty(it.mediaPath)) audioList.add(it)
                    "img" -> if (!TextUtils.isEmpty(it.mediaPath)) imgList.add(it)
                    "text" -> content = it.textContent?.trim()?.replaceBlank()
                    "video" -> if (!TextUtils.isEmpty(it.mediaPath)) videoList.add(it)
                }
            }
        }

        // Files are uploaded in this order: audio, then video, then images.
        mediaList.addAll(audioList)
        mediaList.addAll(videoList)
        mediaList.addAll(imgList)

        // Three cases: no media and no text gives a toast and an error; text only is submitted
        // directly; any media starts the upload first.
        if (mediaList.isEmpty()) {
            if (content.isNullOrEmpty()) { //图文都为空
                ToastUtil.showToast("提交内容不能为空哦")
                submitting = false
                callback.onDataNotAvailable(ErrorModel(Throwable("fail")))
            } else {
                //没有上传文件直接提交
                val list = arrayListOf(
                    SubjectiveHomeWorksBean(
                        "1",
                        content,
                        "0"
                    )
                )

                // Text-only answer: one entry with type "1", the trimmed text and duration "0".
                val submitBeen = SubjectiveSubmitBean(
                    courseId = courseId,
                    chapterId = chapterId,
                    scheduleWorkId = scheduleWorkId,
                    homeWorks = list
                )
                submitAnswer(submitBeen, callback)
            }
        } else {
            ToastUtil.showToast("文件上传中，请稍等")
            fileUploadUtils.uploadFiles(
                mediaList,
                object : ExerciseFileUploadUtils.FileUploadListener {
                    // The upload index is passed through RxTransformers.flowableSchedulers before
                    // it reaches the callback as a LoadingModel, and any error is dropped.
                    override fun onUploadMultiProcess(currentIndex: Int) {
                        addDispose(Flowable.just("")
                            .compose(RxTransformers.flowableSchedulers())
                            .subscribe({
                                callback.onDataLoading(LoadingModel("$currentIndex"))
                            }, ProgressIgnoringConsumer))
                    }

                    override fun onUploadSuccess(arrayMultimedia: ArrayList<SubjectiveMediaItem>) {
                        // Keeps the flag held until submitAnswer finishes.
                        submitting = true
                        val list = arrayListOf<SubjectiveHomeWorksBean>()
                        arrayMultimedia.forEach {
                            // Type codes: audio "3", video "4", img "2", anything else "1".
                            val contentType = when (it.mediaType) {
                                "audio" -> "3"
                                "video" -> "4"
                                "img" -> "2"
                                else -> "1"
                            }
                            // This local content hides the outer text only inside this loop body.
                            val content = it.httpUrl
                            val duration = it.duration
                            // video durations are sent in seconds
                            val time = if (it.mediaType == "video") {
                                // Example: a video duration of 15300 becomes "15", and a null
                                // duration becomes "0"; other types send their duration unchanged.
                                duration?.let { it / 1000 }?.toString() ?: "0"
                            } else {
                                duration.toString()
                            }
                            list.add(SubjectiveHomeWorksBean(contentType, content, time))
                        }
                        // Here content means the collected text again, so the text entry comes
                        // after all media entries.
                        if (!content.isNullOrEmpty())
                            list.add(
                                SubjectiveHomeWorksBean(
                                    "1",
                                    content,
                                    "0"
                                )
                            )

                        val submitBeen = SubjectiveSubmitBean(
                            courseId = courseId,
                            chapterId = chapterId,
                            scheduleWorkId = scheduleWorkId,
                            homeWorks = list
                        )
                        submitAnswer(submitBeen, callback)
                    }

                    override fun onUploadFailure(arrayMultimedia: ArrayList<SubjectiveMediaItem>) {
                        // Released before the error is delivered, so the user can retry at once.
                        submitting = false

                        // The failure is passed through the same schedulers as progress before the
                        // callback gets an ErrorModel.
                        addDispose(Flowable.just("")
                            .compose(RxTransformers.flowableSchedulers())
                            .subscribe({
                                callback.onDataNotAvailable(ErrorModel(Throwable("上传失败，请重试")))
                            }, FailureIgnoringConsumer))

                    }

                    // Byte-level progress is ignored; only per-file index updates reach the UI.
                    override fun onUploadProgress(
                        multimediaWrapper: SubjectiveMediaItem,
                        bytesSent: Long,
                        totalBytes: Long
                    ) {

                    }
                }
            )
        }
    }


}
