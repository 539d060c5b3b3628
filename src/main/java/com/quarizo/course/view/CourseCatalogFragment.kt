/*
 * Shows a course's catalog as one vertical list of section, audio, video and tail rows taken from
 * the view model's catalogItems, and redraws that list when playback, downloads, payment, answers
 * or the last-played position change. The view model owns loading and state. The fragment hands
 * each row binder lambdas that call back into the view model, and it turns player callbacks into
 * the numeric playState that audio rows read. It is subscribed to EventBus from onViewCreated
 * until onDestroy. The host must implement CatalogActions, and updateBackButtonText also needs it
 * to be a CourseDetailActivity.
 */
package com.quarizo.course.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.quarizo.bizmodel.bean.course.CourseVideoBean
import com.quarizo.bizwidget.demandplayer.viewholder.video.CourseVideoViewBinder
import com.quarizo.course.R
import com.quarizo.course.event.CourseTryListenEvent
import com.quarizo.course.view.viewbinder.CourseAudioViewBinder
import com.quarizo.course.view.viewbinder.CourseSectionViewBinder
import com.quarizo.course.view.viewbinder.CourseTailViewBinder
import com.quarizo.course.viewmodel.CourseCatalogViewModel
import com.quarizo.course.viewmodel.ReportListeningBtn
import com.quarizo.libbase.event.AnswerEvent
import com.quarizo.libbase.event.PayEvent
import com.quarizo.libbase.event.bean.LastPlayPositionEvent
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libbase.statistics.report.sensors.GetFreeCourse
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.models.course.AudioItemWrapperBean
import com.quarizo.models.course.BookDetailBean
import com.quarizo.models.course.CourseAudioBean
import com.quarizo.models.course.CourseDetailBean
import com.quarizo.models.course.SectionItemWrapperBean
import com.quarizo.models.course.TailItemWrapperBean
import com.alvavan.reporter.Reporter
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * @Description:课程目录列表
 */
class CourseCatalogFragment : LiveDataBaseFragment() {

    var layoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    // 0 停止，1 准备中，2 暂停，3 播放中
    var playState: Int = 0
        set(value) {
            // Each assignment redraws the whole list, even when the value is unchanged, so audio
            // rows bound afterwards read the new state through playStateProvider.
            field = value
            adapter.notifyDataSetChanged()
        }

    /**
     * Created on first access, which is normally initArguments in onCreate, so the arguments reach
     * the view model before any list is built.
     */
    private val viewModel: CourseCatalogViewModel by lazy {
        obtainViewModel(this, CourseCatalogViewModel::class.java)
    }

    /**
     * Built on first use. The binders get lambdas instead of values, so every rebind reads the
     * current player id, play state, last-listened id and purchase flag rather than a snapshot.
     */
    val adapter: MultiTypeAdapter by lazy {
        val catalogAdapter = MultiTypeAdapter()
        //分割item
        catalogAdapter.register(SectionItemWrapperBean::class.java, CourseSectionViewBinder())
        //音频item
        val onPlay = { id: String?, isInPurchaseScreening: Boolean ->
            viewModel.onPlayTarget(self(), id, isInPurchaseScreening)
        }
        val onDownload: (CourseAudioBean.AudioInfo) -> Unit = {
            viewModel.onClickDownloadAudio(it)
        }
        val isPlaying = { audioId: String? ->
            val playerManager = viewModel.getPlayerManager()
            playerManager.currentAudioId == audioId
        }
        // Reads the field at call time, which is why a notifyDataSetChanged after the setter is
        // enough to update the play icons.
        val playStateProvider: () -> Int = { playState }
        val isLastListned = { audioId: String? ->
            viewModel.lastListenModuleId == audioId
        }
        // A null pid or title is passed to rows as an empty string.
        val pidProvider = { viewModel.coursePid ?: "" }
        val titleProvider = { viewModel.courseTitle ?: "" }
        catalogAdapter.register(AudioItemWrapperBean::class.java,
                CourseAudioViewBinder(onPlay, onDownload, isPlaying, playStateProvider, isLastListned, titleProvider, pidProvider))
        //视频
        catalogAdapter.register(CourseVideoBean::class.java, CourseVideoViewBinder({ viewModel.isPurchased }, { audioId: String? ->
            viewModel.lastListenModuleId == audioId
        }))
        //尾巴
        catalogAdapter.register(TailItemWrapperBean::class.java, CourseTailViewBinder())
        catalogAdapter.items = viewModel.catalogItems
        return@lazy catalogAdapter
    }

    /**
     * Every callback except progress redraws the list. onDownloading is left empty, so progress
     * ticks cause no redraw.
     */
    val downloadListener: SNDDDownloadListener by lazy {
        object : SNDDDownloadListener {
            override fun onDownloadStart(audioId: String) {
                adapter.notifyDataSetChanged()
            }

            override fun onDownloading(audioId: String, progress: Int, curr: Long, total: Long) {
            }

            override fun onDownloadFinish(audioId: String, file: File?) {
                adapter.notifyDataSetChanged()
            }

            override fun onDownloadStopped(audioId: String) {
                adapter.notifyDataSetChanged()
            }

            override fun onDownloadError(audioId: String, error: Exception?) {
                adapter.notifyDataSetChanged()
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_pre_sale_catalog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initArguments(self(), arguments)
    }

    override fun bindContext(context: Context?) {
        super.bindContext(context)
        // Attaching to a host that does not implement CatalogActions throws at once.
        if (context is CatalogActions) {
            catalogActions = context
        } else {
            throw IllegalArgumentException("Activity must implement CatalogActions")
        }
    }

    override fun onDetach() {
        // Dropped on detach so the fragment keeps no reference to a detached activity.
        catalogActions = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //注册pay,answer事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewModel.initView(this)

        viewModel.registerSubscribe(this)
    }

    fun scrollToLastPosition(scrolltop: Boolean) {
        viewModel.scrollToLastPosition(this, scrolltop)
    }

    override fun showError() {
        showDefaultError()
        // After the default error view, the list is requested again with the key "audioList" plus
        // the type, for example "audioList200" for type 200.
        viewModel.getAllAudioList(viewModel.coursePid, viewModel.audioType, "audioList" + viewModel.audioType)
    }

    override fun onResume() {
        super.onResume()
        val firstAudioType = viewModel.audioType
        // Type 100 comes from the book factory and 200 is the course default; both get a full
        // refresh that includes the back-button text. Other types only redraw.
        if (firstAudioType == 200 || firstAudioType == 100) {
            refreshCatalog()
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player stops calling back into this destroyed fragment, whose playState setter would
        // otherwise redraw the adapter.
        viewModel.getPlayerManager().removeListener(playerListener)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 试听：上报并播放全部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTryListen(event: CourseTryListenEvent?) {
        // Events for another course are ignored. A null event gives a null pid, so it is handled
        // only when coursePid is also null.
        if (event?.coursePid != viewModel.coursePid) {
            return
        }
        // Reports the button, plays the whole course, then reports the free course with title and
        // teller name. The teller name is null when courseDetailBean is null.
        Reporter.forType(ReportListeningBtn::class.java).report()
        viewModel.playAll(this)
        Reporter.forType(GetFreeCourse::class.java)
                .report(viewModel.coursePid, viewModel.courseTitle, viewModel.courseDetailBean?.tellerName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerOverEvent(event: AnswerEvent) {
        // Only answer events whose currentEvent is 100 reload the list.
        if (event.currentEvent == 100) {
            viewModel.getAllAudioList(viewModel.coursePid, viewModel.audioType, "audioList" + viewModel.audioType)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        // Any pay event reloads this catalog, whichever course was paid for.
        viewModel.getAllAudioList(viewModel.coursePid, viewModel.audioType, "audioList" + viewModel.audioType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lastPlayPositionUpdate(event: LastPlayPositionEvent) {
        // Only type 1000 moves the last-played video chapter, then redraws so its marker moves.
        if (event.type == 1000) {
            viewModel.updateLastPlayVideoPid(event.courseChapterId)
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * 刷新目录，并更新返回按钮文字
     */
    fun refreshCatalog() {
        // The last-accessed id is updated before the redraw so the highlighted row matches it.
        viewModel.updateLastAccessAudioPid()
        adapter.notifyDataSetChanged()
        updateBackButtonText()
    }

    /**
     * Maps player callbacks to playState: preparing gives 1, stop, error and completion give 0,
     * pause gives 2 and resume gives 3. The setter redraws once, then refreshCatalog redraws again
     * and updates the back-button text.
     */
    val playerListener: PlayerListenerAdapter = object : PlayerListenerAdapter() {
        override fun onPreparingStart() {
            playState = 1
            refreshCatalog()
        }

        override fun onStop() {
            playState = 0
            refreshCatalog()
        }

        override fun onError(errorCode: Int) {
            playState = 0
            refreshCatalog()
        }

        override fun onPause() {
            playState = 2
            refreshCatalog()
        }

        override fun onResume() {
            playState = 3
            refreshCatalog()
        }

        override fun onCompletion(duration: Int) {
            // Before the list redraws, rows whose audioPid equals the finished audio's id are
            // marked status 1 and have their study count raised by one. If two rows share an id,
            // both change.
            val currentAudio = PlayerManager.getInstance()?.getCurrentAudio()
            if (currentAudio != null) {
                viewModel.catalogItems.filterIsInstance<AudioItemWrapperBean>()
                        .forEach {
                            val bean = it
                            if (bean.audioInfo.audioPid == currentAudio.strAudioId) {
                                bean.audioInfo.audioStatus = 1
                                bean.audioInfo.audioStudyCount++
                            }
                        }
            }
            playState = 0
            refreshCatalog()
        }
    }

    private fun updateBackButtonText() {
        // Cast to the concrete activity. The cast fails if the host is another activity or the
        // fragment is detached.
        val act = (activity as CourseDetailActivity)
        val playerManager = PlayerManager.getInstance()
        val textView = act.findViewById<IGCTextView>(R.id.backTv)
        // Shows "back to listening" only while an audio is playing whose non-empty groupId equals
        // this course's pid. Otherwise type 203 shows "back to last play" and other types show
        // "back to last listen".
        if (playerManager != null && playerManager.isPlaying &&
                playerManager.getCurrentAudio() != null
                && !TextUtils.isEmpty(playerManager.getCurrentAudio().groupId)
                && playerManager.getCurrentAudio().groupId == viewModel.coursePid) {
            textView.setText(R.string.back_to_listening)
        } else {
            val audioType = viewModel.audioType
            textView.setText(
                    if (audioType == 203) R.string.back_to_last_play
                    else R.string.back_to_last_listen)
        }
    }

    /**
     * Set in bindContext and cleared in onDetach. Outside code can read it but not assign it.
     */
    var catalogActions: CatalogActions? = null
        private set

    interface CatalogActions {
        fun setAppBarExpanded(isExpanded: Boolean)
    }

    companion object {

        @JvmStatic
        fun newInstance(courseDetail: CourseDetailBean?, type: Int? = 200): CourseCatalogFragment {
            val fragment = CourseCatalogFragment()
            val args = Bundle()
            args.putInt("type", type ?: 200)
            args.putParcelable("courseDetail", courseDetail as Parcelable?)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(bookDetailBean: BookDetailBean?): CourseCatalogFragment {
            val fragment = CourseCatalogFragment()
            val args = Bundle()
            // Books always use type 100 under the same "courseDetail" key, so onResume treats them
            // like courses and does a full refresh.
            args.putInt("type", 100)
            args.putParcelable("courseDetail", bookDetailBean as Parcelable?)
            fragment.arguments = args
            return fragment
        }
    }
}
