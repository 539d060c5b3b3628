/*
 * Plays a recorded lesson in a landscape player screen. onCreate reads the title, ids, start
 * position and video source from the Intent, wires the buttons and the player view's Rx streams,
 * pauses any playing audio, then asks the view model for playback detail under RECORD_DETAIL.
 * Playback starts only when that detail arrives as a SuccessModel and a video source was passed
 * in. onResume and onPause drive resumePlayerView; onDestroy releases the player and hands the
 * last position and progress to the video mini bar. Every method first consults PatchProxy with
 * the shared changeQuickRedirect and skips its body when the call is reported as supported.
 */
package com.quarizo.complive.view.landplayer

import android.arch.lifecycle.LiveData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils
import com.quarizo.onClick
import com.quarizo.bizmodel.bean.course.LivePlayBackCourseBean
import com.quarizo.bizwidget.demandplayer.bean.IGCPlayerDefinitionResourceBean
import com.quarizo.complive.R
import com.quarizo.complive.view.landplayer.viewmodel.RecorderPlayerViewModel
import com.quarizo.core.models.DDVideoEntity
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.minibar.MiniBarManager
import com.quarizo.libbase.widget.minibar.video.VideoBean
import com.luojilab.router.facade.annotation.RouteNode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import kotlinx.android.synthetic.main.activity_land_player_layout.*

import java.util.concurrent.TimeUnit

@RouteNode(path = "/chineseclass/recorderclass/player", desc = "录播播放页")
class RecorderPlayerActivity : LiveDataBaseActivity() {

    private var title: String? = null
    private var uuid: String? = null
    private var sectionPid: String? = null
    private var videoPath: IGCPlayerDefinitionResourceBean? = null
    /**
     * Start position parsed from the "video_play_duration" extra; 0 means play from the beginning.
     */
    private var playDuration: Int = 0
    /**
     * Set only by a successful RECORD_DETAIL result; both startPlayback and saveToMiniBar do
     * nothing while it is null.
     */
    private var playerDetailBean: LivePlayBackCourseBean? = null

    /**
     * Deferred so obtainViewModel first runs when the viewModel getter is read in observeDetail,
     * after the activity is created.
     */
    private val viewModelLazy = lazy { createViewModel() }

    private fun createViewModel(): RecorderPlayerViewModel {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect, false, 1415, arrayOfNulls<Class<*>>(0),
                RecorderPlayerViewModel::class.java
        )
        if (result.isSupported) {
            return result.result as RecorderPlayerViewModel
        }
        return obtainViewModel(this@RecorderPlayerActivity, RecorderPlayerViewModel::class.java)
    }

    public override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(bundle),
                        this,
                        changeQuickRedirect, false, 1395, arrayOf(Bundle::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        super.onCreate(bundle)
        // The order matters: the layout must be set before initView touches its synthetic views,
        // and readIntentExtras must fill title, uuid and sectionPid before observeDetail sends
        // them.
        setSwipeBackEnable(false)
        initStatusTransparent(0, null)
        // Switches off AdaptScreenUtils density adaptation on this activity's resources before the
        // layout is inflated.
        AdaptScreenUtils.closeAdapt(resources)
        setContentView(R.layout.activity_land_player_layout)
        readIntentExtras()
        initView()
        stopJuvenilePlayback(this@RecorderPlayerActivity)
        observeDetail()
    }

    // 暂停正在播放的音频，并通知播放通知栏
    private fun stopJuvenilePlayback(context: Context) {
        if (PatchProxy.proxy(
                        arrayOf<Any>(context),
                        this,
                        changeQuickRedirect, false, 1396, arrayOf(Context::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        val audioPlayerManager = AudioPlayerManager.getInstance()
        // getInstance is null-checked first, so the pause and the broadcast happen only when audio
        // is actually playing.
        if (audioPlayerManager != null && audioPlayerManager.isPlaying) {
            AudioPlayerManager.getInstance().pause2()
            val intent = Intent()
            intent.action = "JuvenilePlayNotifyReceiver"
            // The receiver listens for this action string; the want_do value is passed through
            // unchanged.
            intent.putExtra("want_do", 19)
            context.sendBroadcast(intent)
        }
    }

    private fun readIntentExtras() {
        if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect, false, 1397, arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        intent?.let {
            it.getStringExtra("params_title")?.let { title = it }
        }
        intent?.let {
            it.getStringExtra("params_uuid")?.let { uuid = it }
        }
        intent?.let {
            it.getStringExtra("params_section_pid")?.let { sectionPid = it }
        }
        intent?.let {
            // The extra is read as a String, matching the text form saveToMiniBar writes into its
            // route. Example: "125.7" becomes 125.0f and then 125; a non-numeric value throws, is
            // printed, and leaves playDuration at 0.
            it.getStringExtra("video_play_duration")?.let {
                try {
                    playDuration = it.toFloat().toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        intent?.let {
            it.getSerializableExtra("params_video_path")?.let {
                // The extra must be an IGCPlayerDefinitionResourceBean, because the cast is
                // unchecked.
                videoPath = it as IGCPlayerDefinitionResourceBean
            }
        }
    }

    private fun initView() {
        if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect, false, 1398, arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        hideToolbar()
        ivBack.onClick { v ->
            if (PatchProxy.proxy(
                            arrayOf<Any>(v),
                            this@RecorderPlayerActivity,
                            changeQuickRedirect, false, 1409, arrayOf(View::class.java),
                            Void.TYPE
                    ).isSupported
            ) {
                return@onClick
            } else {
                // Finishing leads to onDestroy, which is where the mini bar takes over playback.
                finish()
            }
        }
        ivPlay.onClick { v ->
            if (PatchProxy.proxy(
                            arrayOf<Any>(v),
                            this@RecorderPlayerActivity,
                            changeQuickRedirect, false, 1410, arrayOf(View::class.java),
                            Void.TYPE
                    ).isSupported
            ) {
                return@onClick
            } else {
                // Hides the play button and top bar together, so the player is unobstructed once
                // it starts.
                ivPlay.visibility = View.GONE
                landTop.visibility = View.GONE
                landPlayerView.start()
            }
        }
        addDispose(
                landPlayerView.maskClickProcessor
                        .subscribe(
                                { `object` ->
                                    if (PatchProxy.proxy(
                                                    arrayOf<Any>(`object`),
                                                    this@RecorderPlayerActivity,
                                                    changeQuickRedirect, false, 1411, arrayOf(Boolean::class.javaObjectType),
                                                    Void.TYPE
                                            ).isSupported
                                    ) {
                                        return@subscribe
                                    } else {
                                        // A true emission from the mask shows the top bar and
                                        // false hides it.
                                        landTop.visibility =
                                                if (!`object`) View.GONE else View.VISIBLE
                                    }
                                }
                        )
        )
        // debounce waits until emissions pause for 2000 ms, then delay adds 3000 ms, so the top
        // bar hides about 5 s after the last cover event. debounce and delay run on RxJava's
        // computation scheduler by default, so flowableSchedulers decides the thread on which
        // landTop is changed.
        addDispose(
                landPlayerView.coverHideObserval
                        .debounce(2000, TimeUnit.MILLISECONDS)
                        .delay(3000, TimeUnit.MILLISECONDS)
                        .compose(RxTransformers.flowableSchedulers())
                        .subscribe(
                                { `object` ->
                                    if (PatchProxy.proxy(
                                                    arrayOf<Any>(`object`),
                                                    this@RecorderPlayerActivity,
                                                    changeQuickRedirect, false, 1412, arrayOf(Int::class.javaObjectType),
                                                    Void.TYPE
                                            ).isSupported
                                    ) {
                                        return@subscribe
                                    } else {
                                        landTop.visibility = View.GONE
                                    }
                                }
                        )
        )
        addDispose(
                landPlayerView.playCompleteProcessor
                        .subscribe(
                                { `object` ->
                                    if (PatchProxy.proxy(
                                                    arrayOf<Any>(`object`),
                                                    this@RecorderPlayerActivity,
                                                    changeQuickRedirect, false, 1413, arrayOf(Int::class.javaObjectType),
                                                    Void.TYPE
                                            ).isSupported
                                    ) {
                                        return@subscribe
                                    } else {
                                        // On completion the play button and top bar come back and
                                        // the bottom bar is hidden, so the ivPlay handler can
                                        // start playback again.
                                        ivPlay.visibility = View.VISIBLE
                                        landTop.visibility = View.VISIBLE
                                        landPlayerView.setBottomVisible(false)
                                    }
                                }
                        )
        )
    }

    public override fun onResume() {
        if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect, false, 1399, arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        super.onResume()
        // Posted to the view's message queue instead of running directly inside onResume.
        landPlayerView.post(
                {
                    if (PatchProxy.proxy(
                                    arrayOfNulls<Any>(0),
                                    this@RecorderPlayerActivity,
                                    changeQuickRedirect, false, 1414, arrayOfNulls<Class<*>>(0),
                                    Void.TYPE
                            ).isSupported
                    ) {
                        return@post
                    } else {
                        landPlayerView.resumePlayerView(true)
                    }
                }
        )
    }

    public override fun onPause() {
        if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect, false, 1400, arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        super.onPause()
        // Pauses synchronously, unlike the posted resume, so the player stops before the activity
        // leaves the foreground.
        landPlayerView.resumePlayerView(false)
    }

    private fun observeDetail() {
        if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect, false, 1401, arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        tvTitle.text = title
        // Hides the full-screen toggle and shows the definition switch before any detail arrives.
        landPlayerView.setPlayerFullScreenVisible(false)
        landPlayerView.setDenifitionVisible(true)
        // The same RECORD_DETAIL key is used for the fetch and the subscription below; they must
        // match for the result to reach this observer.
        viewModel.fetchPlayBackDetail(uuid, sectionPid, RECORD_DETAIL)
        subToMain(
                viewModel.subscribe<LivePlayBackCourseBean>(RECORD_DETAIL) as LiveData<LiveDataModel<LivePlayBackCourseBean>>,
                {
                    if (PatchProxy.proxy(
                                    arrayOf<Any?>(it),
                                    this@RecorderPlayerActivity,
                                    changeQuickRedirect, false, 1408, arrayOf(LiveDataModel::class.java),
                                    Void.TYPE
                            ).isSupported
                    ) {
                        return@subToMain
                    } else {
                        // Model types other than success and error fall through and are ignored.
                        when (it) {
                            is SuccessModel<*> -> {
                                // A null data value leaves playerDetailBean null, so startPlayback
                                // then does nothing.
                                playerDetailBean = it.data as LivePlayBackCourseBean?
                                startPlayback()
                            }
                            is ErrorModel<*> -> {
                                // On error playerDetailBean keeps its previous value and nothing
                                // starts.
                                ToastUtil.showMessage("播放失败，请重试")
                            }
                        }
                    }
                }
        )
    }

    // 详情和视频源都已就绪时开始播放
    private fun startPlayback() {
        if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect, false, 1402, arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        // Both the detail and the video source must be present; a missing "params_video_path"
        // extra means playback never starts.
        if (null != playerDetailBean && null != videoPath) {
            //开始播放逻辑
            landPlayerView.init(videoPath!!, title!!)
            // 已基本看完时从头播放
            if (playerDetailBean!!.getLearnProgress() >= 0.98) {
                // A progress at or past 0.98 discards the saved position. Example: progress 0.985
                // with playDuration 300 restarts at 0; progress 0.5 with 300 seeks to 300.
                playDuration = 0
            }
            // Zero or negative positions skip the seek entirely.
            if (playDuration > 0) {
                landPlayerView.setplayDuration(playDuration)
            }
            landPlayerView.setVideoInfo(buildVideoEntity())
            landPlayerView.start()
        }
    }

    private fun buildVideoEntity(): DDVideoEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect, false, 1403, arrayOfNulls<Class<*>>(0),
                DDVideoEntity::class.java
        )
        if (result.isSupported) {
            return result.result as DDVideoEntity
        }
        val entity = DDVideoEntity()
        // sectionPid fills both videoId and sectionPid, and uuid becomes modulePid; the status,
        // purchase and type fields are set to fixed values.
        entity.videoId = sectionPid
        entity.modulePid = uuid
        entity.moduleTitle = title
        entity.sectionPid = sectionPid
        entity.title = title
        entity.videoStatus = 0
        entity.ifBuy = 1
        entity.videoType = 201
        return entity
    }

    public override fun onDestroy() {
        if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect, false, 1404, arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        // saveToMiniBar runs after destroy and still reads landPlayerView.currentPosition and
        // progress, so those must keep answering once the player is destroyed.
        landPlayerView.destroy()
        saveToMiniBar()
        super.onDestroy()
    }

    override fun showMiniBar(): Boolean {
        // Always answers false to the base activity's mini-bar query for this screen.
        return false
    }

    // 退出时把当前播放进度交给视频迷你条
    private fun saveToMiniBar() {
        if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect, false, 1405, arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        // Nothing is handed over if the detail never loaded or the title is empty.
        val detailBean = playerDetailBean ?: return
        // The route carries the same four extras this activity reads back in readIntentExtras, so
        // a tap on the mini bar can reopen playback at the saved position.
        val routeUrl = RouterHelper.buildSchemeUrl(
                "juvenile.dedao.livepanel",
                "/livepanel/play/back"
        )
        if (TextUtils.isEmpty(title)) {
            return
        }
        // Progress is rounded to a whole percent by "%.0f". Example: 0.456 * 100 = 45.6 formats as
        // "46" and parses to 46. currentPosition is appended as the resume value, e.g.
        // "...&params_uuid=u1&video_play_duration=3000".
        val videoBean = VideoBean(
                detailBean.getPptDefaultImg().toString(),
                title.toString(),
                routeUrl + "?params_title=$title" + "&params_section_pid=$sectionPid" + "&params_uuid=$uuid" + "&video_play_duration=${landPlayerView.currentPosition}",
                0,
                String.format("%.0f", landPlayerView.progress * 100).toInt(),
                uuid.toString(),
                sectionPid.toString()
        )
        MiniBarManager.showVideoMiniBar(videoBean)
    }

    /**
     * Every access goes through PatchProxy first and otherwise returns the single lazily created
     * instance.
     */
    private val viewModel: RecorderPlayerViewModel
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    changeQuickRedirect, false, 1394, arrayOfNulls<Class<*>>(0),
                    RecorderPlayerViewModel::class.java
            )
            if (result.isSupported) {
                return result.result as RecorderPlayerViewModel
            }
            return viewModelLazy.value
        }

    companion object {
        /**
         * The shared key that ties the fetchPlayBackDetail request to its subscription.
         */
        const val RECORD_DETAIL = "RECORD_DETAIL"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
