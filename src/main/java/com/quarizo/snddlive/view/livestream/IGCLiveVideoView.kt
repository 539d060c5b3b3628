/*
 * A RelativeLayout that hosts one participant's live video and shows a cover image until that
 * participant's first frame arrives. It reports clicks and stream-loaded events through
 * PublishProcessors. Callers must assign the lateinit processors and mVideoModelIGC before calling
 * registerObservables. That method subscribes through LiveRxSchedulers' helper and acts only on
 * events whose user id matches mVideoModelIGC. release disposes the subscriptions, while detaching
 * from the window only logs.
 */
package com.quarizo.snddlive.view.livestream

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.quarizo.snddlive.model.stream.IGCLiveMediaModel
import com.quarizo.snddlive.model.stream.IGCMediaMouteModel
import com.quarizo.snddlive.utils.LiveLogUtils
import com.quarizo.snddlive.utils.LiveRxSchedulers
import com.quarizo.snddlive.utils.rxext.subscribeOnNext
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.reactivex.processors.ReplayProcessor
import kotlin.demo.com.libsnddlive.R
import kotlinx.android.synthetic.main.libs_snddlive_widget_igc_live_video_view.view.*
import org.jetbrains.anko.sdk25.coroutines.onClick

class IGCLiveVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Emits this view's user id once that user's first frame arrives, after the cover has been
     * hidden.
     */
    var streamLoadObservable: PublishProcessor<String> = PublishProcessor.create()
    /**
     * Emits the same fixed tag string for clicks on the root, the cover, the disabled-video
     * placeholder or any video view added later.
     */
    var onClickObservable: PublishProcessor<String> = PublishProcessor.create()
    private var disPosOfMediaFrame: Disposable? = null
    private var disPosOfVideoMoute: Disposable? = null
    private var disPosOfAudioMoute: Disposable? = null
    private var disPosOfBlackScreen: Disposable? = null
    lateinit var mVideoMouteObservable: ReplayProcessor<IGCMediaMouteModel>
    lateinit var mAudioMouteObservable: ReplayProcessor<IGCMediaMouteModel>
    lateinit var mBlackScreenObservable: PublishProcessor<Pair<String, Boolean>>
    lateinit var mFirstFrameObservable: ReplayProcessor<IGCLiveMediaModel>
    /**
     * Supplies the user id that filters first-frame and black-screen events, so it must be set
     * before registerObservables runs or the handlers throw UninitializedPropertyAccessException.
     */
    lateinit var mVideoModelIGC: IGCLiveMediaModel
    private var isLocalVideo: Boolean = false

    init {
        initView()
    }


    private fun initView() {
        // Inflating with a null root drops the XML root's layout params, which is why the view is
        // added with explicit MATCH_PARENT params.
        AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.libs_snddlive_widget_igc_live_video_view, null).also { leftMediaView ->
            addView(leftMediaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        rlVideoContentRoot.onClick {
            onClickObservable.onNext("IGCLiveVideoView")
        }

        imgHolderCover.onClick {
            onClickObservable.onNext("IGCLiveVideoView")
        }

        imgVideoDisableHolder.onClick {
            onClickObservable.onNext("IGCLiveVideoView")
        }
    }




    fun addVideoView(video: View) {
        val videoLayout = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        )

        // Clearing first keeps a single hosted video, so each call replaces the previous one.
        rlVideoContent.removeAllViews()
        rlVideoContent.addView(video, videoLayout)

        video.onClick {
            onClickObservable.onNext("IGCLiveVideoView")
        }
    }

    fun setCoverImageVisible(visiBle: Boolean) {
        // INVISIBLE keeps the cover's layout space, unlike the black-screen handler, which uses
        // GONE.
        imgHolderCover.visibility = if (visiBle) View.VISIBLE else View.INVISIBLE
    }

    fun registerObservables() {
        disPosOfMediaFrame = mFirstFrameObservable
                .compose(LiveRxSchedulers.rxSchedulerHelper()).subscribe(Consumer<IGCLiveMediaModel> {
                    // Because the source is a ReplayProcessor, first frames emitted before this
                    // subscription are replayed, so an early frame still hides the cover.
                    it?.let { mediaModel ->



                        mediaModel._IGC_userInfo?.userId?.let { userId ->
                            LiveLogUtils.log("  registerObservables---> userId=$userId    serverUserId=${mVideoModelIGC._IGC_userInfo?.userId}")

                            // The first frame belongs to this view's user: hide the cover and report the stream as loaded
                            if (userId == mVideoModelIGC._IGC_userInfo?.userId) {
                                setCoverImageVisible(false)
                                streamLoadObservable.onNext(userId)
                            }
                        }
                    }
                }, FirstFrameErrorIgnorer

                )


        disPosOfAudioMoute = mAudioMouteObservable.compose(LiveRxSchedulers.rxSchedulerHelper())
                .subscribe(AudioMuteIgnorer, AudioMuteErrorIgnorer)

        // The first item of the Pair is a user id, and the second shows or removes the cover. For
        // example, ("42", true) shows it when this view's user is "42", and pairs for other users
        // are ignored.
        disPosOfBlackScreen = mBlackScreenObservable.compose(LiveRxSchedulers.rxSchedulerHelper()).subscribeOnNext {
            mVideoModelIGC._IGC_userInfo?.userId?.let { userId ->
                if (userId == it.first) {
                    imgHolderCover.visibility = if (it.second) View.VISIBLE else View.GONE
                }
            }
        }
    }


    /**
     * Passing true only hides the placeholder; a later false does not show it again.
     */
    fun isLocalVideo(flagLocal: Boolean) {
        isLocalVideo = flagLocal
        if (isLocalVideo) {
            imgVideoDisableHolder.visibility = View.GONE
        }
    }

    /**
     * No subscription is disposed here, so release must be called separately.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LiveLogUtils.log(" registerObservables------>onDetachedFromWindow")
    }

    /**
     * Safe calls make this a no-op for subscriptions that were never created.
     */
    fun release() {
        disPosOfMediaFrame?.dispose()
        disPosOfVideoMoute?.dispose()
        disPosOfAudioMoute?.dispose()
        disPosOfBlackScreen?.dispose()
    }
}
