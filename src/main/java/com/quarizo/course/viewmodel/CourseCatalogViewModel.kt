/*
 * Holds the state behind a course, book or lecture catalog screen and drives both its list and its
 * playback. The type argument picks one of three data paths: course audio grouped in sections
 * (200), a flat book audio list (100), or lecture videos grouped in sections (203). Detail beans
 * arrive through initArguments, repository results come back through the subscriptions made in
 * registerSubscribe, and the deal methods cache the raw data and rebuild the shared catalogItems
 * list. After each rebuild the fragment's adapter is notified and the last-listened position is
 * re-derived for scrolling and the back-to-last button. Play actions build a Playlist from the
 * cached data, hand it to PlayerManager and open the player route.
 */
package com.quarizo.course.viewmodel

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.quarizo.ViewClickHelper
import com.quarizo.bizmodel.bean.course.CourseVideoBean
import com.quarizo.bizmodel.bean.course.CourseVideoSectionBean
import com.quarizo.core.models.AudioEntity
import com.quarizo.course.R
import com.quarizo.course.model.callback.CourseRepository
import com.quarizo.course.view.CourseCatalogFragment
import com.quarizo.course.view.CourseDetailActivity
import com.quarizo.libbase.event.RefreshPurchasedEvent
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libwidget.itemdecoration.IGCGroupHeadContainer
import com.quarizo.libwidget.itemdecoration.StickyHeaderDecoration
import com.quarizo.libwidget.statuslayout.callback.NoDataCallback
import com.quarizo.libwidget.textview.IGCIconFontTextView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.models.course.AudioItemWrapperBean
import com.quarizo.models.course.BookDetailBean
import com.quarizo.models.course.CourseAudioBean
import com.quarizo.models.course.CourseDetailBean
import com.quarizo.models.course.SectionItemWrapperBean
import com.quarizo.models.course.TailItemWrapperBean
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs
import kotlin.math.min

/**
 * Expects initArguments (or an init*Detail call) before initView and registerSubscribe, because
 * the sort order, play-all button and playlist titles all read coursePid, isPurchased and the
 * detail beans set there.
 */
class CourseCatalogViewModel : LiveDataBaseViewModel<CourseRepository>() {
    /**
     * KEY_REQUEST_AUDIO_LIST is joined with a type number, so the three list channels are
     * "audioList200", "audioList100" and "audioList203".
     */
    companion object {
        const val KEY_REQUEST_AUDIO_LIST = "audioList"
        const val KEY_REQUEST_CHECK_IS_PURCHASED = "checkIsPurchased"
        private const val ARG_KEY_TYPE = "type"
        private const val ARG_KEY_DETAIL = "courseDetail"
    }
    var coursePid: String? = null
    var courseDetailBean: CourseDetailBean? = null
    var courseTitle: String? = null
    var isPurchased: Boolean = false
    var lastListenModuleId: String? = null
    var audioType = 200 //200课程 100书籍 203讲座类
    private var courseUpdateText: String? = null
    private var updateInfo: String? = null
    /**
     * Raw course sections kept so that re-sorting and playlist building need no new request;
     * bookData and videoData play the same role for the other two types.
     */
    private var data: List<CourseAudioBean>? = null
    private var bookData: List<CourseAudioBean.AudioInfo>? = null
    private var videoData: List<CourseVideoSectionBean>? = null
    private var isSortAsc = true //默认升序
    /**
     * Holds mixed row objects: SectionItemWrapperBean, AudioItemWrapperBean, CourseVideoBean and
     * TailItemWrapperBean. It is cleared and refilled on every rebuild, and the sticky header
     * callback indexes into it directly.
     */
    val catalogItems = mutableListOf<Any>()
    /**
     * Set to true once any section header is added and never set back to false here, so it also
     * affects index adjustment in later rebuilds.
     */
    private var hasSection = false
    /**
     * Row index of the last listened item as used for scrolling, or -1 when unknown.
     */
    private var lastPosition = -1
    private var bookDetailBean: BookDetailBean? = null
    var isFree = false

    /**
     * Subtracts one when sections exist and the index is above zero. For example, a match at
     * catalog index 5 stores 4, while 0 and -1 pass through unchanged.
     */
    private fun setLastPosition(position: Int) {
        lastPosition = if (hasSection && position > 0) position - 1 else position
    }

    //平台音频目录
    fun getAllAudioList(coursePid: String?, type: Int?, key: String) {
        // The key must match a subscribed channel, for example KEY_REQUEST_AUDIO_LIST + 200, or
        // the result reaches no observer. A null or unlisted type sends no request.
        when (type) {
            200 -> {
                mRepository?.loadCourseAudios(coursePid, postCallBack(key))
            }

            100 -> {
                mRepository?.loadBookAudios(coursePid, postCallBack(key))
            }

            203 -> {
                mRepository?.loadDemandVideos(coursePid, postCallBack(key))
            }
        }
    }

    /**
     * The answer is posted on KEY_REQUEST_CHECK_IS_PURCHASED, which registerSubscribe routes to
     * its fourth observer.
     */
    fun onClickDownloadAudio(audioBean: CourseAudioBean.AudioInfo) {
        mRepository?.checkPurchased(audioBean, coursePid, audioType, postCallBack(KEY_REQUEST_CHECK_IS_PURCHASED))
    }

    fun initArguments(context: Context, arguments: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so a bundle without the type gives 0, which
        // matches no branch below and leaves the detail fields unset. Only a null bundle falls
        // back to 200.
        audioType = arguments?.getInt(ARG_KEY_TYPE) ?: 200
        when (audioType) {
            200, 203 -> {
                initCourseDetail(arguments?.getParcelable(ARG_KEY_DETAIL))
            }
            100 -> {
                initBookDetail(arguments?.getParcelable(ARG_KEY_DETAIL))
            }
        }
        // Runs after the detail init so that coursePid is already filled in. The stored sort order
        // is kept per course and per current user, and it defaults to ascending when no pid is
        // known.
        isSortAsc = coursePid?.let {
            ManagerRegistry.getSettings(context).isCatalogSortAsc(it, UserManager.getCurrentPid())
        } ?: true
    }

    /**
     * Clears the course bean so that code keyed on courseDetailBean, such as the free flag in
     * sortItems, does not read the previous course. Books are never marked free here.
     */
    fun initBookDetail(bookDetailBean: BookDetailBean?) {
        courseDetailBean = null
        this.bookDetailBean = bookDetailBean
        bookDetailBean?.let {
            coursePid = it.bookPid
            courseTitle = it.bookTitle
            isPurchased = it.havePurchased == 1
            isFree = false
            courseUpdateText = "共${it.section}讲(全)"
        }
    }

    /**
     * Unlike the book path, this leaves lastListenModuleId unchanged when lastPlayCourse is empty,
     * so an earlier value survives.
     */
    fun initCourseDetail(courseDetailBean: CourseDetailBean?) {
        this@CourseCatalogViewModel.courseDetailBean = courseDetailBean
        this@CourseCatalogViewModel.bookDetailBean = null
        courseDetailBean?.let {
            coursePid = it.coursePid
            courseTitle = it.courseTitle
            courseUpdateText = it.courseUpdateText
            // Audio update text wins, and video update text is used only when the audio text is
            // null. A non-empty result later becomes the tail row of the list.
            updateInfo = it.audioUpdateInfo ?: it.videoUpdateInfo
            isPurchased = it.ifBuy == 1
            isFree = it.free == 1
            if (!it.lastPlayCourse.isNullOrEmpty()) {
                lastListenModuleId = it.lastPlayCourse
            }
        }
    }

    /**
     * Each list type has its own channel, so the order of these subscriptions does not decide
     * which observer receives which result.
     */
    fun registerSubscribe(fragment: CourseCatalogFragment) {
        /**1.订阅音频列表*/
        fragment.subToMain(subscribe(KEY_REQUEST_AUDIO_LIST + 200), AudioListObserver(fragment, this))
        /**3.订阅讲座类音频列表*/
        fragment.subToMain(subscribe(KEY_REQUEST_AUDIO_LIST + 203), VideoSectionListObserver(fragment, this))
        /**2.书籍列表*/
        fragment.subToMain(subscribe(KEY_REQUEST_AUDIO_LIST + 100), BookAudioListObserver(fragment, this))
        /**4. 检查购买*/
        fragment.subToMain(subscribe(KEY_REQUEST_CHECK_IS_PURCHASED), CourseCatalogViewModelRegisterSubscribeInlinedApplyLambda4(fragment, this))
    }

    /**
     * Auto-play is tried only for users who have neither bought the course nor have it free, and
     * only when the stored auto-play flag equals 1.
     */
    internal fun dealData(fragment: CourseCatalogFragment, data: List<CourseAudioBean>?) {
        this.data = data
        sortItems(fragment, data)
        if (isPurchased.not() && isFree.not() && ManagerRegistry.getSettings(fragment.hostContext).getAutoPlayFlag() == 1) {
            playAll(fragment, true)
        }
    }

    /**
     * In descending order both the section order and the order inside each section are reversed
     * through asReversed views, so the cached list itself is never reordered.
     */
    private fun sortItems(fragment: CourseCatalogFragment, data: List<CourseAudioBean>?) {
        if (data.isNullOrEmpty()) {
            dealNoData(fragment)
            return
        }
        fragment.hideErrorStatus()
        catalogItems.clear()
        // The smart cast from isNullOrEmpty makes data non-null here.
        val orderList = if (isSortAsc) data else data.asReversed()
        orderList.forEach { course ->
            if (!TextUtils.isEmpty(course.sectionTitle) && course.sectionPid != -1L) { //课程标题
                hasSection = true
                catalogItems.add(SectionItemWrapperBean(course.sectionTitle, course.sectionPid))
            }
            // Size is taken before reversal, so the flag i == size - 1 marks the last row as
            // displayed. For example, with 3 items and descending order, index 2 is the oldest
            // item.
            val size = course.list.orEmpty().size
            val audioOrderList = if (isSortAsc) course.list else course.list?.asReversed()
            audioOrderList?.forEachIndexed { i, audio ->
                val timeDuration = FormatUtils.formatDurationMs(audio.audioDuration ?: 0)
                catalogItems.add(
                    AudioItemWrapperBean(
                        audio, timeDuration,
                        (isPurchased || (courseDetailBean?.free == 1)), i == size - 1
                    )
                )
                // Uses the catalog index including headers, which setLastPosition then shifts down
                // by one when sections exist.
                if (lastListenModuleId == audio.audioPid) {
                    setLastPosition(catalogItems.size - 1)
                }
            }
        }
        if (!TextUtils.isEmpty(updateInfo)) {
            catalogItems.add(TailItemWrapperBean(updateInfo))
        }
        // Each rebuild creates and adds a new StickyHeaderDecoration to the RecyclerView.
        updateStickyHeader(fragment)
        updateOrderBtn(fragment)
        fragment.adapter.notifyDataSetChanged()
        updateBackBtnVisibility(fragment)
        // Scrolling waits until after notifyDataSetChanged, so the index refers to the new list.
        fragment.scrollToLastPosition(false)
    }

    internal fun dealVideoData(fragment: CourseCatalogFragment, data: List<CourseVideoSectionBean>?) {
        this.videoData = data
        sortVideoItems(fragment, data)
    }

    /**
     * Mirrors sortItems, but it adds the video beans themselves and writes their first and last
     * flags in place. Those flags follow the current sort order and are rewritten on every toggle.
     */
    private fun sortVideoItems(fragment: CourseCatalogFragment, data: List<CourseVideoSectionBean>?) {
        if (data.isNullOrEmpty()) {
            dealNoData(fragment)
            return
        }
        fragment.hideErrorStatus()
        catalogItems.clear()
        val orderList = if (isSortAsc) data else data.asReversed()
        orderList.forEach { section ->
            if (!TextUtils.isEmpty(section.sectionTitle) && section.sectionPid != -1L) { //课程标题
                hasSection = true
                catalogItems.add(SectionItemWrapperBean(section.sectionTitle, section.sectionPid))
            }
            val size = section.list.orEmpty().size
            val videoOrderList = if (isSortAsc) section.list else section.list?.asReversed()
            videoOrderList?.forEachIndexed { i, audio ->
                audio.first = i == 0
                audio.last = i == size - 1
                catalogItems.add(audio)
                if (lastListenModuleId == audio.videoPid) {
                    setLastPosition(catalogItems.size - 1)
                }
            }
        }
        if (!TextUtils.isEmpty(updateInfo)) {
            catalogItems.add(TailItemWrapperBean(updateInfo))
        }
        updateStickyHeader(fragment)
        updateOrderBtn(fragment)
        fragment.adapter.notifyDataSetChanged()
        updateBackBtnVisibility(fragment)
        fragment.scrollToLastPosition(false)
    }

    internal fun dealBookList(fragment: CourseCatalogFragment, data: List<CourseAudioBean.AudioInfo>?) {
        this.bookData = data
        sortBookItems(fragment, data)
        if (!isPurchased && !isFree && ManagerRegistry.getSettings(fragment.hostContext).getAutoPlayFlag() == 1) {
            playAll(fragment, true)
        }
    }

    /**
     * A book list has no headers and no tail row. The match uses the loop index, which equals the
     * catalog index because only audio rows are added.
     */
    private fun sortBookItems(fragment: CourseCatalogFragment, data: List<CourseAudioBean.AudioInfo>?) {
        if (data.isNullOrEmpty()) {
            dealNoData(fragment)
            return
        }
        fragment.hideErrorStatus()
        catalogItems.clear()
        val size = data.size
        val audioOrderList = if (isSortAsc) data else data.asReversed()
        audioOrderList.forEachIndexed { i, audio ->
            if (lastListenModuleId == audio.audioPid) {
                setLastPosition(i)
            }
            val timeDuration = FormatUtils.formatDurationMs(audio.audioDuration ?: 0)
            // Books pass isPurchased alone as the playable flag and ignore any free status.
            catalogItems.add(AudioItemWrapperBean(audio, timeDuration, isPurchased, i == size - 1))
        }
        updateOrderBtn(fragment)
        fragment.adapter.notifyDataSetChanged()
        updateBackBtnVisibility(fragment)
        fragment.scrollToLastPosition(false)
    }

    /**
     * Hides the order, play-all and count controls and empties the list, so a later successful
     * load must show them again through updateOrderBtn.
     */
    internal fun dealNoData(fragment: CourseCatalogFragment) {
        fragment.hideStatusCallback(NoDataCallback::class.java)
        fragment.requireView().findViewById<LinearLayout>(R.id.btnOrder).visibility = View.GONE
        fragment.requireView().findViewById<LinearLayout>(R.id.btnPlayAll).visibility = View.GONE
        fragment.requireView().findViewById<IGCTextView>(R.id.textCourseCount).visibility = View.GONE
        catalogItems.clear()
        fragment.adapter.notifyDataSetChanged()
    }

    /**
     * The container callback passes a catalog index. The header text changes only when the row at
     * that index carries a valid section title and pid, and otherwise it keeps its previous text.
     */
    private fun updateStickyHeader(fragment: CourseCatalogFragment) {
        val decoration = StickyHeaderDecoration(fragment.requireView().findViewById<IGCGroupHeadContainer>(R.id.stickerContainer), 0)
        val stickerSectionView =
            fragment.requireView().findViewById<IGCGroupHeadContainer>(R.id.stickerContainer)
                .findViewById<View>(R.id.sectionTitleView) as TextView
        fragment.requireView().findViewById<IGCGroupHeadContainer>(R.id.stickerContainer).setDataCallback(object :
                IGCGroupHeadContainer.DataCallback {
                override fun onDataChange(i: Int) {
                    // Tail and other row types fall through without changing the header.
                    when (val o = catalogItems[i]) {
                        is SectionItemWrapperBean -> {
                            if (!TextUtils.isEmpty(o.title) && o.sectionPid != -1L) {
                                stickerSectionView.text = o.title
                            }
                        }
                        is AudioItemWrapperBean -> {
                            if (!TextUtils.isEmpty(o.audioInfo.sectionTitle) && o.audioInfo.sectionPid != -1L) {
                                stickerSectionView.text = o.audioInfo.sectionTitle
                            }
                        }
                        is CourseVideoBean -> {
                            if (!TextUtils.isEmpty(o.sectionTitle) && o.sectionPid != -1L) {
                                stickerSectionView.text = o.sectionTitle
                            }
                        }
                    }
                }
            })
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
    }

    /**
     * Flips the order, rebuilds from the cached data of the current type, then saves the new order
     * for this course and user so that initArguments restores it next time.
     */
    internal fun onClickOrderBtn(fragment: CourseCatalogFragment) {
        isSortAsc = !isSortAsc
        when (audioType) {
            200 -> {
                sortItems(fragment, data)
            }
            100 -> {
                sortBookItems(fragment, bookData)
            }
            203 -> {
                sortVideoItems(fragment, videoData)
            }
        }
        coursePid?.let {
            ManagerRegistry.getSettings(fragment.hostContext).saveCatalogSortAsc(isSortAsc, it, UserManager.getCurrentPid())
        }
    }

    //更新最后一条（200 100）
    fun updateLastAccessAudioPid() {
        // Lecture videos are skipped because the player's group lookup is only used for the two
        // audio types. The player's latest audio in this course group becomes the new
        // last-listened item.
        if (audioType == 200 || audioType == 100) {
            val latestAudio = PlayerManager.getInstance().findLatestAudioInGroup(coursePid)
            latestAudio?.apply {
                updateLastPosition(this.getStrAudioId())
            }
        }
    }

    /**
     * Resets to -1 first, so an id that is not in the list clears the back-to-last target. If
     * several rows match, the last one wins.
     */
    private fun updateLastPosition(pid: String?) {
        lastListenModuleId = pid
        setLastPosition(-1)
        catalogItems.forEachIndexed { i, item ->
            if (item is AudioItemWrapperBean) { //找到audioInfo
                if (item.audioInfo.audioPid == pid) {
                    setLastPosition(i)
                }
            } else if (item is CourseVideoBean) {
                if (item.videoPid == lastListenModuleId) { //最后一条听得的pid
                    setLastPosition(i)
                }
            }
        }
    }

    //视频类型。如果列表里存在，那么这条数据就是最后一条播放的视频
    fun updateLastPlayVideoPid(courseChapterId: String?) {
        updateLastPosition(courseChapterId)
    }

    /**
     * Must run after the view exists, since every lookup goes through requireView. The sticky
     * container starts hidden, and the play-all button depends on isPurchased at this moment.
     */
    fun initView(fragment: CourseCatalogFragment) {
        updateOrderBtn(fragment)
        fragment.requireView().findViewById<IGCTextView>(R.id.textCourseCount).text = courseUpdateText
        fragment.layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false)
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = fragment.layoutManager
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = fragment.adapter
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(
            BackBtnVisibilityScrollListener(fragment, this, fragment)
        )
        fragment.requireView().findViewById<IGCGroupHeadContainer>(R.id.stickerContainer).visibility = View.GONE
        ViewClickHelper.onClick(
            fragment.requireView().findViewById<LinearLayout>(R.id.btnOrder),
            block = OrderBtnClickHandler(fragment, this, fragment)
        )
        if (isPurchased) {
            fragment.requireView().findViewById<LinearLayout>(R.id.btnPlayAll).visibility = View.VISIBLE
            ViewClickHelper.onClick(fragment.requireView().findViewById<LinearLayout>(R.id.btnPlayAll), block = {
                playAll(fragment)
            })
        } else {
            fragment.requireView().findViewById<LinearLayout>(R.id.btnPlayAll).visibility = View.GONE
        }
        // Registers the empty-catalog status with a reload listener, then shows the initial status
        // before any data arrives.
        fragment.statusLayout.putDelayStatus(
            NoDataCallback(R.drawable.pic_bs_review, R.string.empty_catalog, CatalogReloadListener(fragment))
        )
        fragment.showError()
        /**播放器、下载*/
        getPlayerManager().addListener2(fragment.playerListener)
        // Download progress is only followed for the audio types, matching
        // updateLastAccessAudioPid.
        if (audioType == 200 || audioType == 100) {
            SnddDownloadManager.getInstance().addListener(fragment.downloadListener)
        }
    }

    /**
     * An automatic call is dropped while anything is already playing, so auto-play never
     * interrupts current playback. A manual call goes ahead.
     */
    fun playAll(fragment: CourseCatalogFragment, auto: Boolean = false) {
        if (auto && getPlayerManager().isPlaying2()) {
            return
        }
        when (audioType) {
            200 -> { //课程
                playCourseAll(fragment, auto)
                // Posts the refresh event with 1 for courses and 0 for books. No event is posted
                // for lectures.
                coursePid?.let {
                    EventBus.getDefault().post(RefreshPurchasedEvent(it, 1))
                }
            }
            100 -> { //听书
                playBookAll(fragment, auto)
                coursePid?.let {
                    EventBus.getDefault().post(RefreshPurchasedEvent(it, 0))
                }
            }
            203 -> { //讲座类全部播放
                playVideoAll(fragment)
            }
        }
    }

    /**
     * Opens the first video, in cached section order and ignoring the sort toggle, that is bought
     * or free. Only when no video qualifies does the loop finish and show the toast.
     */
    private fun playVideoAll(fragment: CourseCatalogFragment) {
        videoData?.let { list ->
            list.forEach { section ->
                section.list?.forEach {
                    if (isPurchased || it.free == 1) {
                        val params = Bundle()
                        params.putString("params_uuid", it.coursePid)
                        params.putString("chapterPid", it.videoPid)
                        // Progress of 0.98 or more sends "0.0" as the play duration. For example,
                        // progress 0.99 gives "0.0", while progress 0.5 sends the stored
                        // videoPlayerDuration.
                        val duration = if (it.learnProgress >= 0.98) "0.0" else it.videoPlayerDuration.toString()
                        params.putString("video_play_duration", duration)
                        RouterHelper.openRouteWithBundle(fragment.hostContext, "juvenile.dedao.live", "/demand/paid/play", params)
                        return
                    }
                }
            }
        }
        fragment.showToastResId(R.string.can_not_play)
    }

    /**
     * When this book is already the current group, it reuses the player instead of rebuilding: a
     * playing group only opens the player, and the state the code treats as paused (5) is resumed.
     * Automatic calls skip opening the player.
     */
    private fun playBookAll(fragment: CourseCatalogFragment, auto: Boolean = false) {
        bookData?.let {
            if (getPlayerManager().isPlaying2()) {
                // With a null current audio, Kotlin's nullable equals compares null to coursePid,
                // so it matches only when coursePid is also null.
                if (getPlayerManager().getCurrentAudio()?.getGroupId().equals(coursePid)) {
                    if (auto.not()) {
                        RouterHelper.openRoute(fragment.hostContext, "juvenile.dedao.app", "/go/player")
                    }
                    return
                }
            }
            if (getPlayerManager().getPlayerState() == 5) {
                if (getPlayerManager().getCurrentAudio()?.getGroupId().equals(coursePid)) {
                    if (auto.not()) {
                        RouterHelper.openRoute(fragment.hostContext, "juvenile.dedao.app", "/go/player")
                    }
                    getPlayerManager().resume()
                    return
                }
            }
            bookDetailBean?.let { book ->
                val playlist = createBookPlaylist(it, book, auto)
                val albumEntity = playlist?.album
                if (albumEntity == null) {
                    fragment.showToastResId(R.string.course_no_try_audio)
                    return
                }
                val audios = albumEntity.getAudioEntities()
                if (audios != null) {
                    if (audios.size > 0) {
                        // Starts at index 0, which is the first playable item in the current
                        // display order, because createBookPlaylist follows isSortAsc.
                        playAndIntent(fragment.hostContext, 0, playlist, auto)
                    } else {
                        fragment.showToastResId(R.string.course_no_try_audio)
                    }
                }
            }
        }
    }

    /**
     * Same reuse, resume and build sequence as playBookAll, applied to course data and
     * courseDetailBean.
     */
    private fun playCourseAll(fragment: CourseCatalogFragment, auto: Boolean = false) {
        data?.let {
            if (getPlayerManager().isPlaying2()) {
                if (getPlayerManager().getCurrentAudio()?.getGroupId().equals(coursePid)) {
                    if (auto.not()) {
                        RouterHelper.openRoute(fragment.hostContext, "juvenile.dedao.app", "/go/player")
                    }
                    return
                }
            }
            if (getPlayerManager().getPlayerState() == 5) {
                if (getPlayerManager().getCurrentAudio()?.getGroupId().equals(coursePid)) {
                    if (auto.not()) {
                        RouterHelper.openRoute(fragment.hostContext, "juvenile.dedao.app", "/go/player")
                    }
                    getPlayerManager().resume()
                    return
                }
            }
            courseDetailBean?.let { course ->
                val playlist = createPlaylist(it, course, auto)
                val albumEntity = playlist?.album
                if (albumEntity == null) {
                    fragment.showToastResId(R.string.course_no_try_audio)
                    return
                }
                val audios = albumEntity.getAudioEntities()
                if (audios != null) {
                    if (audios.size > 0) {
                        playAndIntent(fragment.hostContext, 0, playlist, auto)
                    } else {
                        fragment.showToastResId(R.string.course_no_try_audio)
                    }
                }
            }
        }
    }

    //未购买时只放免费音频，自动播放时不放发刊词
    private fun createPlaylist(list: List<CourseAudioBean>?, bean: CourseDetailBean, isAutoPlay: Boolean = false): Playlist? {
        // Returns null only for a null list. A non-numeric coursePid makes toLong throw, and the
        // catch then falls back to album id 0.
        if (list != null) {
            val playlist = Playlist()
            val albumEntity = AlbumEntity()
            try {
                albumEntity.setAlbumId(coursePid?.toLong() ?: 0L)
            } catch (e: Exception) {
                albumEntity.setAlbumId(0L)
            }
            albumEntity.setAlbumName(bean.courseTitle)
            // reversed() makes a reversed copy of the section list, which is then flattened,
            // filtered, and reversed again when descending. For ascending sections [a1, a2] and
            // [b1], the playlist is a1, a2, b1.
            val orderList = if (isSortAsc) list else list.reversed()
            val audioIt = orderList.flatMap { it.list.orEmpty() }
                .filter { isPurchased || (it.audioFree == 1 && !(isAutoPlay && it.tagCopy == "发刊词")) }
            val orderAudioList = if (isSortAsc) audioIt else audioIt.reversed()
            albumEntity.setAudioEntities(ArrayList(orderAudioList.map {
                getPlayListAudioEntity(it, coursePid, courseTitle, audioType)
            }))
            playlist.loadAlbum(albumEntity)
            return playlist
        } else {
            return null
        }
    }

    /**
     * Converts one catalog item into a player entity. The numeric id falls back to 0 when audioPid
     * is null or not a number, while the string id keeps the raw pid that getIndex and
     * isCurrentAudio compare against.
     */
    internal fun getPlayListAudioEntity(
        audioInfo: CourseAudioBean.AudioInfo, coursePid: String?
        , courseTitle: String?, audioType: Int
    ): AudioEntity {
        val entity = AudioEntity()
        try {
            entity.setId(audioInfo.audioPid?.toLong() ?: 0L)
        } catch (e: Exception) {
            entity.setId(0L)
        }
        entity.audioPid = audioInfo.audioPid
        entity.setStrAudioId(audioInfo.audioPid)
        entity.setAudioName(audioInfo.audioTitle)
        entity.setAudioFree(audioInfo.audioFree)
        entity.setAudioPath(audioInfo.audioUrl)
        entity.setAudioDuration(audioInfo.audioDuration ?: 0)
        entity.setAudioIcon(audioInfo.bookCoverUrl)
        entity.setAlbumTeller(audioInfo.audioTeller)
        entity.setManuscript(audioInfo.audioArticleUrl)
        entity.setIsFree(audioInfo.audioFree ?: 0)
        entity.setAudioType(audioType)
        entity.setGroupId(coursePid)
        entity.setGroupTitle(courseTitle)
        entity.setTopicFlag(audioInfo.topicFlag ?: 0)
        // Stamped with the build time, so every playlist rebuild refreshes the last-access time of
        // all its entities.
        entity.setLastAccessTime(System.currentTimeMillis())
        entity.setDocSwitch(audioInfo.docSwitch ?: 0)
        entity.setCommentSwitch(audioInfo.commentSwitch ?: 0)
        entity.setMiniCoverUrl(audioInfo.miniCoverUrl)
        return entity
    }

    //未购买时只放免费音频，自动播放时不放发刊词
    private fun createBookPlaylist(
        list: List<CourseAudioBean.AudioInfo>?, bean: BookDetailBean, isAutoPlay: Boolean = false
    ): Playlist? {
        if (list != null) {
            val playlist = Playlist()
            val albumEntity = AlbumEntity()
            try {
                albumEntity.setAlbumId(bean.bookPid?.toLong() ?: 0L)
            } catch (e: Exception) {
                albumEntity.setAlbumId(0L)
            }
            albumEntity.setAlbumName(bean.bookTitle)
            // Applies the same free and auto-play filter as createPlaylist, and then only the
            // final order follows isSortAsc. For example, [x1, x2, x3] shown descending gives x3,
            // x2, x1.
            val audioIt = list.filter { isPurchased || (it.audioFree == 1 && !(isAutoPlay && it.tagCopy == "发刊词")) }
            val orderAudioList = if (isSortAsc) audioIt else audioIt.reversed()
            albumEntity.setAudioEntities(ArrayList(orderAudioList.map {
                getPlayListAudioEntity(it, coursePid, courseTitle, audioType)
            }))
            playlist.loadAlbum(albumEntity)
            return playlist
        } else {
            return null
        }
    }

    /**
     * Also undoes the hiding done by dealNoData. Play-all is shown only for bought audio types, so
     * lectures never show it here.
     */
    private fun updateOrderBtn(fragment: CourseCatalogFragment) {
        fragment.requireView().findViewById<IGCTextView>(R.id.textCourseCount).visibility = View.VISIBLE
        fragment.requireView().findViewById<LinearLayout>(R.id.btnOrder).visibility = View.VISIBLE
        fragment.requireView().findViewById<LinearLayout>(R.id.btnPlayAll).visibility = if (isPurchased && audioType != 203) View.VISIBLE else View.GONE
        fragment.requireView().findViewById<IGCTextView>(R.id.orderText).text =
            if (isSortAsc) fragment.getString(R.string.order_asc) else fragment.getString(R.string.order_desc)
        fragment.requireView().findViewById<IGCIconFontTextView>(R.id.orderIcon).text =
            if (isSortAsc) fragment.getString(R.string.iconfont_positive) else fragment.getString(R.string.iconfont_inverted)
    }

    /**
     * Requires the host activity to be CourseDetailActivity, or the cast throws. The button is
     * hidden when there is no target or the target row is fully on screen.
     */
    internal fun updateBackBtnVisibility(fragment: CourseCatalogFragment) {
        val firstPosition = fragment.layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastPosition = fragment.layoutManager.findLastCompletelyVisibleItemPosition()
        val layout = (fragment.activity as CourseDetailActivity).findViewById<FrameLayout>(R.id.backToLastListen)
        layout.visibility = if (this.lastPosition < 0 ||
            this.lastPosition in firstPosition..lastPosition
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Does nothing when there is no target or the index lies outside the current list.
     */
    fun scrollToLastPosition(fragment: CourseCatalogFragment, isClick: Boolean) {
        if (this.lastPosition >= 0 && catalogItems.size > this.lastPosition) {
            val firstPosition = fragment.layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastPosition = fragment.layoutManager.findLastCompletelyVisibleItemPosition()
            if (isPurchased || isClick) {
                val lastText = -2
                // Collapses the app bar when the target is at most two rows above the last fully
                // visible row, or anywhere below it. For example, with the last visible row at 8,
                // targets 6 and above collapse it.
                if (this@CourseCatalogViewModel.lastPosition >= lastPosition + lastText) {
                    fragment.catalogActions?.setAppBarExpanded(false)
                }
            }
            if (this.lastPosition in firstPosition..lastPosition) {
                return
            }
            val indicator = 10
            // Smooth scrolling is used only for clicks when the target is fewer than 10 rows from
            // either visible edge. With rows 0 to 8 visible and target 15, min(15, 7) = 7, so a
            // click scrolls smoothly, while an automatic call jumps.
            if (isClick && min(abs(firstPosition - this.lastPosition), abs(this.lastPosition - lastPosition)) < indicator) {
                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(this@CourseCatalogViewModel.lastPosition)
            } else {
                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(this@CourseCatalogViewModel.lastPosition)
            }
        }
    }

    /**
     * Marks the item listened before any branch, so it counts even if playback only resumes.
     * Lecture type 203 has no branch, so after the mark nothing is played.
     */
    fun onPlayTarget(context: Context, audioPid: String?, audioFree: Boolean) {
        //提前标记已听
        if (audioFree) {
            getPlayerManager().markListened(audioPid)
            if (getPlayerManager().isCurrentAudio(audioPid) && getPlayerManager().isPlaying2()) { //当前播放处于正在播放状态
                RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player")
                return
            }
            if (getPlayerManager().isCurrentAudio(audioPid) && getPlayerManager().getPlayerState() == 5) { //当前播放处于暂停状态
                RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player")
                getPlayerManager().resume()
                return
            }
            when (audioType) {
                200 -> {
                    courseDetailBean?.let { course ->
                        val playlist = createPlaylist(data, course)
                        // If the tapped id was filtered out, getIndex returns -1 and that value is
                        // passed to skipToPlay2 unchanged.
                        playAndIntent(context, getIndex(playlist, audioPid), playlist)
                        getPlayerManager().markListened(audioPid)
                        coursePid?.let {
                            EventBus.getDefault().post(RefreshPurchasedEvent(it, 1))
                        }
                    }
                }
                100 -> {
                    bookDetailBean?.let { book ->
                        val playlist = createBookPlaylist(bookData, book)
                        playAndIntent(context, getIndex(playlist, audioPid), playlist)
                        getPlayerManager().markListened(audioPid)
                        coursePid?.let {
                            EventBus.getDefault().post(RefreshPurchasedEvent(it, 0))
                        }
                    }
                }
            }
        } else {
            ToastUtil.showResToast(R.string.check_unpaid)
        }
    }

    /**
     * The playlist must be saved before skipToPlay2, because the index refers to the saved list.
     * Automatic plays stay on the catalog screen.
     */
    private fun playAndIntent(context: Context, index: Int, playlist: Playlist?, isAutoPlay: Boolean = false) {
        getPlayerManager().savePlaylist(playlist)
        getPlayerManager().skipToPlay2(index)
        if (isAutoPlay.not()) {
            RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player")
        }
    }

    /**
     * Returns 0 when there is no playlist or audio list, the first matching index when found, and
     * -1 otherwise.
     */
    private fun getIndex(playlist: Playlist?, audioId: String?): Int {
        val audioList = playlist?.getAudioList() ?: return 0
        audioList.forEachIndexed { i, audioEntity ->
            if (audioId == audioEntity.getStrAudioId()) {
                return i
            }
        }
        return -1
    }

    fun getPlayerManager(): PlayerManager = playerManagerDelegate

    /**
     * Created on first use through the lazy delegate, so getPlayerManager does not build it during
     * construction.
     */
    private val playerManagerDelegate: PlayerManager by lazy(PlayerManagerSupplier)
}
