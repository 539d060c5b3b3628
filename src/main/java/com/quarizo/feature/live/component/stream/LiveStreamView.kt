/*
 * Hosts one live video view inside rootLivePlayerView, taken from the "stream" service of mIGCLive
 * either for a given user or for the local user. The click and stream-load events of that video
 * view are relayed through this view's own PublishProcessors. The resulting subscriptions are
 * handed along with dspPosOfStreamPlayer, which release disposes. The tvlianmaiTag label follows
 * the attach path: shown for self, hidden for another user, and hidden again whenever the view
 * goes GONE. Each overridable method first consults PatchProxy with its own constant and returns
 * early when a patch reports it handled the call.
 */
package com.quarizo.feature.live.component.stream

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.feature.live.utils.LiveRxUtils
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.snddlive.services.IGCLiveStreamService
import com.quarizo.snddlive.utils.LiveLogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor

open class LiveStreamView : CompBaseView {

    /**
     * Passed with every relay subscription to io.reactivex.f.a_2.a and disposed in release.
     */
    val dspPosOfStreamPlayer = CompositeDisposable()

    override fun initData() {
    }

    /**
     * Outside code subscribes here to hear clicks on the attached video. Assigning a new processor
     * leaves subscribers of the old one without further events.
     */
    var onClickObservable: PublishProcessor<String> = PublishProcessor.create()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 5384, arrayOf<Class<*>>(PublishProcessor::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Re-emits each value from the attached video view's stream-load observable unchanged.
     */
    var streamLoadObservable: PublishProcessor<String> = PublishProcessor.create()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 5385, arrayOf<Class<*>>(PublishProcessor::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * The shorter constructors delegate with null attrs and a defStyleAttr of 0.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val layoutId: Int
        get() = R.layout.com_snddlive_view_live_player

    override fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5386, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        LiveLogUtils.log("LiveStreamView ----> " + toString())
    }

    /**
     * 附着当前用户直播的视频
     */
    fun attachLiveViewByUserId(userId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(userId), this, changeQuickRedirect, false, 5387, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The tag is hidden because the video shown belongs to another user, not to the local
        // user.
        findViewById<IGCTextView>(R.id.tvlianmaiTag).visibility = View.GONE
        visibility = View.VISIBLE
        // The video view is sized to fill the container on both axes.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // When mIGCLive is null, nothing is attached and the container keeps its old contents. The
        // non-null cast fails if the "stream" service is missing or of another type.
        mIGCLive?.let { it.getService("stream") as IGCLiveStreamService }?.let { service ->
            val videoView = service.getVideoView(userId)
            // Each click is forwarded as a fixed string rather than the original event value.
            // Relays from earlier attach calls are not removed here.
            videoView?.onClickObservable?.let {
                LiveRxUtils.subscribeNext(it) {
                    this.onClickObservable.onNext("点击了哦")
                }?.let { io.reactivex.f.a_2.a(it, dspPosOfStreamPlayer) }
            }
            videoView?.streamLoadObservable?.let {
                LiveRxUtils.subscribeNext(it) {
                    this.streamLoadObservable.onNext(it)
                }?.let { io.reactivex.f.a_2.a(it, dspPosOfStreamPlayer) }
            }
            // Clearing first keeps at most one video view in the container.
            findViewById<RelativeLayout>(R.id.rootLivePlayerView).removeAllViews()
            findViewById<RelativeLayout>(R.id.rootLivePlayerView).addView(videoView, params)
        }
    }

    /**
     * 附着当前用户进行视频直播
     */
    fun attachLiveViewBySelf() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5388, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The tag is shown because the video is the local user's own stream.
        findViewById<IGCTextView>(R.id.tvlianmaiTag).visibility = View.VISIBLE
        visibility = View.VISIBLE
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mIGCLive?.let { it.getService("stream") as IGCLiveStreamService }?.let { service ->
            val videoView = service.getLocalVideoView()
            videoView?.onClickObservable?.let {
                LiveRxUtils.subscribeNext(it) {
                    this.onClickObservable.onNext("点击了哦")
                }?.let { io.reactivex.f.a_2.a(it, dspPosOfStreamPlayer) }
            }
            videoView?.streamLoadObservable?.let {
                LiveRxUtils.subscribeNext(it) {
                    this.streamLoadObservable.onNext(it)
                }?.let { io.reactivex.f.a_2.a(it, dspPosOfStreamPlayer) }
            }
            findViewById<RelativeLayout>(R.id.rootLivePlayerView).removeAllViews()
            findViewById<RelativeLayout>(R.id.rootLivePlayerView).addView(videoView, params)
        }
    }

    /**
     * A patched result is returned as is. Otherwise the role comes from the stream service and
     * falls back to 2 when mIGCLive is null or getUserRole gives null. For example, with mIGCLive
     * null the result is 2.
     */
    fun getCurrentRole(userId: String): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(userId), this, changeQuickRedirect, false, 5389, arrayOf<Class<*>>(String::class.java), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        val service = mIGCLive?.let { it.getService("stream") as IGCLiveStreamService }
        return service?.getUserRole(userId) ?: 2
    }

    fun agreeTeacherInvite() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5390, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        visibility = View.VISIBLE
        // attachLiveViewBySelf sets VISIBLE again and shows the tag.
        attachLiveViewBySelf()
    }

    fun quitSpeak() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5391, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Going GONE also hides the tag through the setVisibility override. The relay
        // subscriptions stay active until release.
        visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rootLivePlayerView).removeAllViews()
    }

    /**
     * Holds the last URL passed to setStationLogo.
     */
    private var _stationLogo: String = ""

    fun setStationLogo(url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 5392, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        _stationLogo = url
        findViewById<DDImageView>(R.id.liveLogo).setImageUrl(url)
    }

    fun release() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5393, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // A disposed CompositeDisposable disposes anything added to it later, so attach calls made
        // after release do not keep their relays.
        dspPosOfStreamPlayer.dispose()
    }

    fun muteAudioStream(mute: Boolean) {
        // The Boolean is passed to the patch as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>(if (mute) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 5394, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        // Does nothing when mIGCLive is null.
        mIGCLive?.let { it.getService("stream") as IGCLiveStreamService }?.muteAudio(mute)
    }

    override fun setVisibility(visibility: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(visibility), this, changeQuickRedirect, false, 5395, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) {
            return
        }
        super.setVisibility(visibility)
        // Only GONE hides the tag. INVISIBLE and VISIBLE leave it as it is, and the attach methods
        // set it themselves.
        if (View.GONE == visibility) {
            findViewById<IGCTextView>(R.id.tvlianmaiTag).visibility = View.GONE
        }
    }

    companion object {
        /**
         * Shared by all instances and passed into every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
