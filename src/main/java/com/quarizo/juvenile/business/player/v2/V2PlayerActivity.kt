/*
 * Full-screen audio player screen. It mirrors the shared PlayerManager into a large header, with a
 * PPT slide pager, seek bar and controls, and a collapsed mini bar, and PlayerContentBehavior
 * opens and closes that header above a comment list. onCreate binds views, creates the
 * PlayerPresenter and then wires listeners, in that order, because bindListeners asks the
 * presenter for the comment adapter. PlayerStateListener callbacks drive the button icons,
 * progress labels and slide selection. The public methods showPPTInfo, showOriginInfo and
 * updateAmount fill the header. currentTopStatus, startTime and endTime are shared by click
 * handlers, header callbacks and lifecycle methods to report how long the expanded header stayed
 * in view.
 */
package com.quarizo.juvenile.business.player.v2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quarizo.core.models.AudioEntity
import com.quarizo.core.models.CommonPointBean
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.player.v2.adapter.OnCoverClickListener
import com.quarizo.juvenile.business.player.v2.adapter.OriginImageAdapter
import com.quarizo.juvenile.business.player.v2.adapter.PptPagerAdapter
import com.quarizo.juvenile.business.player.v2.behavior.PlayerContentBehavior
import com.quarizo.juvenile.business.player.v2.widget.DdCoordinatorLayout
import com.quarizo.juvenile.business.player.v2.widget.DdLinearLayout
import com.quarizo.juvenile.business.player.v2.widget.DdMarqueeTextView
import com.quarizo.juvenile.business.player.v2.widget.DdRelativeLayout
import com.quarizo.juvenile.business.player.v2.widget.DdSeekBar
import com.quarizo.juvenile.business.player.v2.widget.DdViewPager
import com.quarizo.juvenile.business.player.v2.widget.NestedLinearLayout
import com.quarizo.juvenile.widget.RotateLoading
import com.quarizo.libbase.CoreApplication
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.anim.ShakeAnimator
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageModel
import com.quarizo.bizwidget.view.LoadMoreRefreshHelper
import com.quarizo.libbase.event.CommentPraiseEvent
import com.quarizo.libbase.event.PhotoCloseEvent
import com.quarizo.libbase.event.PlayerActCloseEvent
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity
import com.quarizo.libbase.playengine.engine.listener.PlayerListener
import com.quarizo.libbase.utils.TimeFormatUtils
import com.quarizo.libbase.utils.SharedPreferencesHelper
import com.quarizo.libbase.utils.glide.GlideApp
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.common.DDTextView
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libdata.manager.RedPacketShakeManager
import com.gyf.barlibrary.ImmersionBar
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.AutoPointHelper2
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.luojilab.router.facade.annotation.RouteNode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.realm.Realm

import java.text.MessageFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 播放器
 */
@RouteNode(path = "/go/player", desc = "播放器 PlayerActivity")
class V2PlayerActivity : AppCompatActivity() {
  /**
   * STATE_OPEN and STATE_CLOSE are the two values of currentTopStatus, and they are also sent as
   * the strings "1" and "2" in the point data type. PRR_LOAD_VIEWPAGER_SIZE is used both as the
   * pager's offscreen page limit and as the argument of the load-more builder.
   */
  companion object {
    const val STATE_OPEN = 1
    const val STATE_CLOSE = 2

    const val PRR_LOAD_VIEWPAGER_SIZE = 3

  }

  /**
   * Taken from header's CoordinatorLayout params in bindListeners. Because it is lateinit,
   * backButton, switchTopStatus and the header callbacks must not run before bindListeners has
   * finished.
   */
  private lateinit var playerContentBehavior: PlayerContentBehavior
  /**
   * onBackPressed reads this to choose between reopening the header and closing the screen.
   * postStayTime returns without reporting while it is STATE_CLOSE, and it is bound into point
   * data as a string.
   */
  private var currentTopStatus = STATE_OPEN // 记录当前状态

  //播放器-父容器
  lateinit var root: DdCoordinatorLayout
  //播放器-顶部容器
  lateinit var header: FrameLayout
  //播放器-评论列表容器
  lateinit var content: NestedLinearLayout
  //播放器-顶部封面图的右上角红包气泡界面
  lateinit var flBubble: FrameLayout
  //播放器-评论列表
  lateinit var recyclerView: RecyclerView
  //播放器-金额提示
  lateinit var tvAmount: DDTextView
  //播放器-评论列表的头部
  lateinit var llCommentTop: View
  lateinit var tvLittleTip: View
  //播放器-发表评论的按钮
  lateinit var llComment: View
  //播放器-顶部封面容器
  lateinit var cover: RelativeLayout
  //播放器-顶部滑动PPT图片viewpager
  lateinit var viewPager: DdViewPager
  //播放器-底部进度时间文本(如34:13 / 04:13)
  lateinit var seekTextView: TextView
  //播放器-全部播放列表按钮
  lateinit var playlistLayout: LinearLayout
  //播放器-上一集按钮
  lateinit var leftButton: DDImageView
  //播放器-底部播放/暂停按钮父容器
  lateinit var centerPlayLayout: RelativeLayout
  //加載中動画
  lateinit var playRotateLoading: RotateLoading
  //播放器-底部暂停按钮
  lateinit var playButton: DDImageView
  //播放器-底部-下一集按钮
  lateinit var rightButton: DDImageView
  // p-播放器底部控制按钮控件-词句按钮
  lateinit var wordLayout: LinearLayout

  //播放器底部进度条
  lateinit var seekBar: DdSeekBar
  //播放器顶部时间(如34:13 / 04:13)
  lateinit var topSeekTextView: TextView

  //播放器-标题
  lateinit var tvTitle: DdMarqueeTextView

  //播放器父容器(关闭播放器),关闭按钮
  lateinit var ivClose: DDImageView
  //播放器-顶部封面图的分享按钮
  lateinit var llShare: LinearLayout
  //播放器-顶部封面图的红包图标
  lateinit var ivRedPacket: DDImageView
  //播放器-顶部封面图播放暂停容器
  lateinit var playBtnLayout: DdLinearLayout
  // p-播放器顶部图片全屏按钮
  lateinit var btnZoom: DdRelativeLayout
  //播放器-词句图标
  lateinit var ivWord: DDImageView
  //播放器-词句文本
  lateinit var tvWord: DDTextView
  //播放器缩小后的顶部播放器（播放暂停、上一集、下一集、词句、分享）
  lateinit var top: FrameLayout
  //播放器缩小后，点击展开播放器的按钮
  lateinit var backButton: DDImageView
  /**
   * The mini bar's views; updateChanged loads the current audio's miniCoverUrl into ivLittleCover.
   */
  lateinit var ivLittleCover: DDImageView
  lateinit var ivLittleLeftBtn: DDImageView
  lateinit var ivLittlePlay: RelativeLayout
  lateinit var ivLittleRightBtn: DDImageView
  lateinit var ivLittleWord: DDImageView
  lateinit var ivLittlePlayShare: DDImageView
  lateinit var topPlayButton: DDImageView

  /**
   * shareIcon sets this to true when moduleType is 300 or 301 and to false for any other type.
   */
  var isFreeProduct = false

  /**
   * Built in bindListeners around the presenter's adapter. Its load-more callback passes
   * moduleType, modulePid and chapterPid, so those must already be set by updateChanged.
   */
  lateinit var listController: LoadMoreRefreshHelper<RecyclerView.Adapter<RecyclerView.ViewHolder>>
  lateinit var presenter: PlayerPresenter
  /**
   * Set by updateChanged through formatAlbumId, so an album id of 0 is stored as "" rather than
   * null.
   */
  private var modulePid: String? = null //专辑id
  private var moduleType: Int = 0 //音频类型
  private var chapterPid: String? = null  // 播放的音频id
  private var audioIcon: String? = null
  /**
   * Length of the current audio in seconds. updateChanged takes it from the entity and onProgress
   * replaces it with the engine's value, and both progress labels use it as the total.
   */
  private var audioDuration: Int = 0 //音频时长
  /**
   * Set by showPPTInfo. onProgressChanged matches slide start seconds against it, and zoomImage
   * does nothing while it is null.
   */
  private var pptList: List<PPTBean>? = null
  /**
   * URLs whose Glide load failed. When this list is non-empty, the next page selection refreshes
   * the pager adapter and then empties it.
   */
  private var failedImages: MutableList<String>? = null //加载失败的图片地址
  /**
   * Holds one inflated ImageView per slide, in slide order. loadPptImages refills it and hands it
   * to PptPagerAdapter.
   */
  lateinit var viewList: MutableList<ImageView>

  /**
   * Pending 5-second timer from resetChecker that moves the pager back to the slide for the
   * current progress.
   */
  private var switchDisposable: Disposable? = null
  /**
   * Pending 5-second timer from startCoverAutoHide that hides the title again.
   */
  private var hideCoverDisposable: Disposable? = null

  //统计部分
  private var startTime: Long = 0
  private var endTime: Long = 0
  /**
   * The last currentSec accepted by onProgress.
   */
  private var audioProgress: Int = 0

  //状态栏
  private lateinit var immersionBar: ImmersionBar

  /**
   * Created lazily once, so the same instance added in bindListeners is the one removed in
   * onDestroy.
   */
  private val playerListener by lazy { PlayerStateListener() }

  private val seekBarListener by lazy { SeekBarListener() }


  /**
   * ImmersionBar is set up before the layout is inflated. updatePlayState runs last, so the icons
   * match the engine's state before any listener callback arrives.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    immersionBar = ImmersionBar.with(this)
    immersionBar.init()

    setContentView(R.layout.activity_v2_player)
    initViews()
    initPresenter()
    bindListeners()
    updatePlayState()
    AdaptScreenUtils.adaptWidth(resources, 375)
  }

  /**
   * The activity and its listeners are reused here; only the play icons and the page-view tracking
   * are refreshed for the new intent.
   */
  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    updatePlayState()
  }

  /**
   * A new stay interval begins each time the screen comes to the foreground.
   */
  override fun onResume() {
    super.onResume()
    saveFirstRegisterFlag()
    // 进入前台重置开始时间
    setStartTime()
  }

  /**
   * Closes the current stay interval and reports it. postStayTime may still skip the report,
   * depending on header state and play state.
   */
  override fun onPause() {
    super.onPause()
    setEndTime()
    postStayTime(null, null, null)
  }

  /**
   * Releases the presenter, cancels both timers and detaches from PlayerManager and EventBus
   * before super.onDestroy, so no callback can touch views after destruction.
   */
  override fun onDestroy() {
    presenter.detach()
    switchDisposable?.dispose()
    hideCoverDisposable?.dispose()
    PlayerManager.getInstance().removePlayerListener(playerListener)
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  private fun initPresenter() {
    presenter = PlayerPresenter(this)
  }

  /**
   * Adapts resources to a 375-wide design, sets the push-up enter animation and looks up every
   * view. The offscreen limit keeps up to 3 slide pages on each side of the current one alive.
   */
  private fun initViews() {
    AdaptScreenUtils.adaptWidth(resources, 375)

    overridePendingTransition(R.anim.common_push_up_in, 0)

    root = findViewById(R.id.root)
    header = findViewById(R.id.header)
    content = findViewById(R.id.content)
    flBubble = findViewById(R.id.flBubble)
    recyclerView = findViewById(R.id.recyclerView)
    tvAmount = findViewById(R.id.tv_amount)
    llCommentTop = findViewById(R.id.ll_comment_top)
    tvLittleTip = findViewById(R.id.tv_little_tip)
    llComment = findViewById(R.id.ll_comment)

    cover = findViewById(R.id.cover)
    viewPager = findViewById(R.id.viewPager)
    seekTextView = findViewById(R.id.seekTextView)
    playlistLayout = findViewById(R.id.playlistLayout)
    leftButton = findViewById(R.id.leftButton)
    centerPlayLayout = findViewById(R.id.centerPlayLayout)
    playRotateLoading = findViewById(R.id.playRotateLoading)
    playButton = findViewById(R.id.playButton)
    rightButton = findViewById(R.id.rightButton)
    wordLayout = findViewById(R.id.wordLayout)
    seekBar = findViewById(R.id.seekBar)
    topSeekTextView = findViewById(R.id.topSeekTextView)

    tvTitle = findViewById(R.id.tvTitle)
    ivClose = findViewById(R.id.ivClose)
    llShare = findViewById(R.id.llShare)
    ivRedPacket = findViewById(R.id.ivRedPacket)
    playBtnLayout = findViewById(R.id.playBtnLayout)
    btnZoom = findViewById(R.id.btnZoom)
    ivWord = findViewById(R.id.iv_word)
    tvWord = findViewById(R.id.tv_word)
    top = findViewById(R.id.top)
    backButton = findViewById(R.id.backButton)
    ivLittleCover = findViewById(R.id.ivLittleCover)
    ivLittleLeftBtn = findViewById(R.id.ivLittleLeftBtn)
    ivLittlePlay = findViewById(R.id.ivLittlePlay)
    ivLittleRightBtn = findViewById(R.id.ivLittleRightBtn)
    ivLittleWord = findViewById(R.id.ivLittleWord)
    ivLittlePlayShare = findViewById(R.id.ivLittlePlayShare)
    topPlayButton = findViewById(R.id.topPlayButton)

    viewPager.offscreenPageLimit = PRR_LOAD_VIEWPAGER_SIZE
  }

  /**
   * 绑定各种监听器
   */
  private fun bindListeners() {
    // This registration is matched by the unregister in onDestroy, and the two lists are created
    // before any image load can add to them.
    EventBus.getDefault().register(this)

    viewList = mutableListOf()
    failedImages = mutableListOf()

    // When DdCoordinatorLayout reports onFinish, the activity finishes, and finish() posts
    // PlayerActCloseEvent.
    root.setListener(object : DdCoordinatorLayout.OnStateChangeListener {
      override fun onFinish() {
        finish()
      }
    })
    recyclerView.layoutManager = LinearLayoutManager(this@V2PlayerActivity)
    // Load-more requests assert that modulePid and chapterPid are non-null, so they depend on
    // updateChanged having run for a current audio.
    listController =
      LoadMoreRefreshHelper.LoadMoreRefreshBuilder(PRR_LOAD_VIEWPAGER_SIZE)
        .setRecyclerView(recyclerView)
        .setAdapter(presenter.provideAdapter())
        .setLoadMoreListener(object : DdLoadMoreWrapper.OnLoadMoreListener {
          override fun onLoadMoreRequested() {
            presenter.loadMoreComments(moduleType, modulePid!!, chapterPid!!)
          }
        })
        .build()

    // The mini bar's play, previous, next, word and share buttons call the same presenter actions
    // as the full-size controls; each click is tracked first.
    ivLittlePlay.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        presenter.togglePlay()
      }
    })
    ivLittleLeftBtn.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        presenter.playPrevious()
      }
    })
    ivLittleRightBtn.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        presenter.playNext()
      }
    })
    ivLittleWord.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        presenter.showWords()
      }
    })
    ivLittlePlayShare.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        presenter.share()
      }
    })

    // Expands the collapsed header. The stay timer restarts and the status is set to OPEN directly
    // rather than through switchTopStatus, and the comment list scrolls back to the top.
    backButton.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        playerContentBehavior.reopenHeader()
        setStartTime()
        currentTopStatus = STATE_OPEN
        recyclerView.scrollToPosition(0)
      }
    })
    playlistLayout.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        presenter.showPlaylist()
      }
    })

    // The ids are read before playPrevious, so the stay report with from = "pre" credits the audio
    // that was playing rather than the one being switched to. The timer then restarts for the new
    // audio.
    leftButton.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)

        val audioId = PlayerManager.getInstance().currentPlayingAudio.strAudioId
        val courseId = PlayerManager.getInstance().currentPlayingAudio.groupId

        presenter.playPrevious()

        setEndTime()
        postStayTime("pre", audioId, courseId)
        setStartTime()
      }
    })

    // The state is read after toggling. The existing comments mark value 1 as starting playback,
    // which restarts the timer. Any other value sends the elapsed milliseconds to buryPointMethod,
    // which reports whole seconds, so 45300 ms is sent as "45".
    playButton.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        presenter.togglePlay()
        if (presenter.currentPlayState() == 1) {//开始播放
          setStartTime()
        } else {//暂停
          setEndTime()
          buryPointMethod("sndd_player_staytime", (endTime - startTime).toString())
        }
      }
    })

    // Same sequence as leftButton, tagged "next".
    rightButton.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)

        val audioId = PlayerManager.getInstance().currentPlayingAudio.strAudioId
        val courseId = PlayerManager.getInstance().currentPlayingAudio.groupId

        presenter.playNext()

        setEndTime()
        postStayTime("next", audioId, courseId)
        setStartTime()
      }
    })

    wordLayout.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        presenter.showWords()
      }
    })

    llShare.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        presenter.share()
      }
    })

    ivClose.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        hideTopAndClose()
      }
    })

    // Opens the full-size image viewer on the current slide.
    btnZoom.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        zoomImage()
      }
    })

    llComment.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        presenter.writeComment()
      }
    })

    //上拉处理
    topSeekTextView.alpha = 0f
    // Tapping the comment header collapses the player header, the same as closing it by gesture.
    llCommentTop.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        //上拉（点击评论区能上拉）
        switchTopStatus(STATE_CLOSE)
      }
    })
    // The layout must attach a PlayerContentBehavior to header; if it does not, this cast throws
    // when the screen opens.
    val layoutParams = header.layoutParams
    //layoutParams强转
    playerContentBehavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior as PlayerContentBehavior
    playerContentBehavior.setOnHeaderStateListener(object : PlayerContentBehavior.OnHeaderStateListener {
      // While the header animates, the slide pager's alpha follows the behavior's scale value.
      override fun onHeaderChange(state: Int, scale: Float) {
        //头部正在动画
        viewPager.alpha = scale
      }

      // The stay interval is reported before currentTopStatus becomes STATE_CLOSE, because
      // postStayTime returns early once the status is CLOSE. The status bar switches to dark icons
      // here.
      override fun onHeaderClosed() {
        immersionBar.statusBarDarkFont(true).init()
        presenter.onHeaderClosed()

        setEndTime()
        postStayTime(null, null, null)
        currentTopStatus = STATE_CLOSE


      }

      // Switches the status bar back to light icons, starts a new stay interval, marks the header
      // open and tracks the fold event.
      override fun onHeaderOpened() {

        immersionBar.statusBarDarkFont(false).init()
        presenter.onHeaderOpened()

        //缩小变大开始计时
        setStartTime()
        currentTopStatus = STATE_OPEN

        buryPointMethod("sndd_player_foldpage", null)
      }

      override fun onAniming(animating: Boolean) {
      }

    })

    // Starts the title's 5-second hide timer. seekTextView's touches are routed to the seek bar
    // through touchListener.
    startCoverAutoHide()
    seekBar.setOnSeekBarChangeListener(seekBarListener)
    seekTextView.setOnTouchListener(touchListener)
    PlayerManager.getInstance().addPlayerListener(playerListener)
  }

  /**
   * 手势处理进度条滑动
   */
  private val touchListener = View.OnTouchListener { v, event ->
    var useSeek = false
    val rect = Rect()
    seekBar.getHitRect(rect)
    val seekOffset = SizeUtils.dp2px(20f)
    // With a rect top of 100, a bottom of 140 and 20dp equal to 60px, touches with y from 40
    // through 200 are accepted.
    if ((0.0f + event.y >= rect.top - seekOffset)
      && ((0.0f + event.y) <= rect.bottom + seekOffset)) {
      val y = (rect.top + rect.height() / 2).toFloat()
      // x is made relative to the bar's left edge and clamped to 0 through width. With left 40 and
      // width 300, a touch at x 20 becomes 0 and a touch at x 400 becomes 300.
      var diffX = event.x - rect.left
      if (diffX < 0) {
        diffX = 0.0f
      } else if (diffX > rect.width()) {
        diffX = rect.width().toFloat()
      }
      // The rebuilt event keeps the original down time, event time and action, so the seek bar
      // sees a consistent down/move/up sequence.
      val car = MotionEvent.obtain(event.downTime, event.eventTime, event.action, diffX, y, event.metaState)
      useSeek = seekBar.onTouchEvent(car)
    }
    // The click is tracked only on ACTION_UP, so one drag produces one event.
    if (useSeek && event.action == MotionEvent.ACTION_UP) {
      AutoPointHelper.getInstance().trackClick(v)
    }
    useSeek
  }

  /**
   *  底部进度条监听器
   */
  private inner class SeekBarListener : SeekBar.OnSeekBarChangeListener {
    private var startProgress: Int = 0
    private var isTracking = false

    override fun onStopTrackingTouch(seekBar: SeekBar) {

      AutoPointHelper.getInstance().trackClick(seekBar)
      PlayerManager.getInstance().setSeeking(false)
      PlayerManager.getInstance().seekTo(seekBar.progress)

      topSeekTextView.alpha = 0f
      isTracking = false

      buryPointMethod("sndd_player_drag_progressbar", null)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
      PlayerManager.getInstance().setSeeking(true)
      startProgress = seekBar.progress
      topSeekTextView.alpha = 1f
      isTracking = true
    }

    /**
     * Runs both for user drags and for progress set by onProgress, so both labels and the slide
     * pager follow playback as well as dragging.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
      val textProgress = TimeFormatUtils.formatDuration(seekBar.progress) + " / " + TimeFormatUtils.formatDuration(audioDuration)
      seekTextView.text = textProgress
      topSeekTextView.text = textProgress

      val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      val pMaxX = ScreenUtils.getScreenWidth()
      seekTextView.measure(widthSpec, widthSpec)
      val undulate = seekTextView.measuredWidth
      val parameter = seekTextView.layoutParams as RelativeLayout.LayoutParams
      // The label's left edge moves from 0 at progress 0 to screenWidth - labelWidth at max, so it
      // never leaves the screen. For a 1080px screen, a 200px label and progress 30 of 120, the
      // margin is 270 - 50 = 220. When max is 0, as after onListEnd, the division gives NaN and
      // toInt() turns it into 0.
      parameter.leftMargin = (pMaxX * (progress / seekBar.max.toDouble()) - undulate * progress.toDouble() / seekBar.max).toInt()
      seekTextView.layoutParams = parameter


      topSeekTextView.measure(widthSpec, widthSpec)
      val topWidth = topSeekTextView.measuredWidth
      val topParams = topSeekTextView.layoutParams as RelativeLayout.LayoutParams
      topParams.leftMargin = (pMaxX * (progress / seekBar.max.toDouble()) - topWidth * progress.toDouble() / seekBar.max).toInt()
      topSeekTextView.layoutParams = topParams

      // While dragging, the pager follows the slide index DdSeekBar reports for the thumb. During
      // playback it moves only on an exact second match: with slide seconds [0, 35, 90], progress
      // 35 selects page 1 and progress 36 changes nothing.
      if (isTracking) {
        val currentPosition = (seekBar as DdSeekBar).currentPosition
        viewPager.setCurrentItem(currentPosition, true)
      } else {
        if (pptList != null) {
          for ((key, value) in pptList!!.withIndex()) {
            if (value.sec == progress) {
              // Page index is the list index, matching the drag path. A
              // slide whose start second is never reported during playback is not shown by this
              // path.
              viewPager.setCurrentItem(key, true)
              seekBar.invalidate()
            }
          }
        }
      }
    }
  }


  /**
   * 播放器 状态变化监听
   */
  private inner class PlayerStateListener : PlayerListener {
    //当前播放列表
    private var playlist: Playlist? = null
    override fun currentPlaylist(playlist: Playlist?) {
      // A null or empty playlist is ignored, and the previous title, ids and duration stay on
      // screen.
      if (playlist != null && !playlist.isEmpty()) {
        this.playlist = playlist
        updateChanged(playlist)
      }
    }

    override fun onInit(playlist: Playlist) {
    }

    override fun onStop() {
    }

    //正在准备
    override fun onPreparingStart() {
      playRotateLoading.start()
      playButton.setImageResource(R.mipmap.player_pause_button)
      topPlayButton.setImageResource(R.mipmap.top_player_pause_button)
      seekBar.isEnabled = false
    }

    //准备结束
    override fun onPreparingEnd() {
      // The icon is chosen from the engine's actual playing state rather than assumed.
      if (PlayerManager.getInstance().isPlaying()) {
        playButton.setImageResource(R.mipmap.player_pause_button)
        topPlayButton.setImageResource(R.mipmap.top_player_pause_button)
      } else {
        playButton.setImageResource(R.mipmap.player_play_button)
        topPlayButton.setImageResource(R.mipmap.top_player_play_button)
      }
      playRotateLoading.stop()
      seekBar.isEnabled = true
    }

    override fun onCompletion(mp: Int) {
      // Ends and reports the stay interval of the finished audio, then starts a new interval for
      // whatever plays next.
      setEndTime()
      postStayTime(null, null, null)
      setStartTime()

      playButton.setImageResource(R.mipmap.player_play_button)
      topPlayButton.setImageResource(R.mipmap.top_player_play_button)

      playRotateLoading.stop()
    }

    /**
     * 是否正在播放
     * true 正在播放
     * false 暂停播放
     */
    override fun isPlay(play: Boolean) {
      if (play) {
        playButton.setImageResource(R.mipmap.player_pause_button)
        topPlayButton.setImageResource(R.mipmap.top_player_pause_button)
      } else {
        playButton.setImageResource(R.mipmap.player_play_button)
        topPlayButton.setImageResource(R.mipmap.top_player_play_button)
      }

      seekBar.isEnabled = true
    }

    //内容结束了
    override fun onListEnd() {
      // Zeroes the time label and the bar when the list runs out.
      val textProgress = TimeFormatUtils.formatDuration(0) + " / " + TimeFormatUtils.formatDuration(0)
      seekTextView.text = textProgress
      seekBar.max = 0
      seekBar.progress = 0
    }

    /**
     * 播放进度
     * isPlay       是否播放
     * currentSec   播放进度（秒）
     * duration     时长（秒）
     * secondMProgress  次要进度（秒）
     */
    override fun onProgress(isPlay: Boolean, currentSec: Int, duration: Int, secondMProgress: Int) {
      // The labels and bar update only while currentSec does not exceed duration. The stored
      // duration is rewritten in a Realm transaction when it differs from a non-zero reported one
      // by more than 2 seconds: stored 600 and reported 603 is rewritten, but 602 is not. The
      // secondary progress is current plus buffered seconds, so 120 + 30 gives 150.
      if (currentSec <= duration) {
        val textProgress = MessageFormat.format("{0}", TimeFormatUtils.formatDuration(currentSec)) + " / " + MessageFormat.format("{0}", TimeFormatUtils.formatDuration(duration))
        seekTextView.text = textProgress
        seekBar.max = duration
        val entity = PlayerManager.getInstance().currentPlayingAudio
        if (entity != null && Math.abs(entity.audioDuration - duration) > 2 && duration != 0) {
          CoreApplication.getCoreApp().getmRealm().executeTransaction(Realm.Transaction { entity.audioDuration = duration })
        }
        seekBar.secondaryProgress = currentSec + secondMProgress
        seekBar.progress = currentSec
        audioDuration = duration
        audioProgress = currentSec
      }
      // Point data is rebound on every tick, including ticks past the duration, so tracked clicks
      // carry the current audio ids and header state.
      val entity = PlayerManager.getInstance().currentPlayingAudio
      if (entity != null) {
        val commonPointBean = CommonPointBean()
        commonPointBean.AudioPid = entity.strAudioId
        commonPointBean.coursepid = entity.groupId
        commonPointBean.type = currentTopStatus.toString()
        AutoPointHelper2.bindPointData(R.id.root, commonPointBean)
      }
    }

    /**
     * After an error the play icon is restored, the spinner stops and seeking is enabled again.
     */
    override fun onError(statusCode: Int) {
      playButton.setImageResource(R.mipmap.player_play_button)
      topPlayButton.setImageResource(R.mipmap.top_player_play_button)
      seekBar.isEnabled = true
      playRotateLoading.stop()
    }

    override fun onResetPlayListToEmpty() {
    }

    /**
     * The first- and last-audio messages go through showMessage, which shows nothing while the
     * activity is finishing.
     */
    override fun onLast() {
      showMessage(getString(R.string.play_is_last_audio))
    }

    override fun onSeekEnd() {
    }

    override fun onPause() {
      playButton.setImageResource(R.mipmap.player_play_button)
      topPlayButton.setImageResource(R.mipmap.top_player_play_button)
    }

    override fun onResume() {
      if (playlist != null) {
        if (!playlist!!.isEmpty()) {
          playButton.setImageResource(R.mipmap.player_pause_button)
          topPlayButton.setImageResource(R.mipmap.top_player_pause_button)
        }
      }
    }

    override fun onFirst() {
      showMessage(getString(R.string.play_is_first_audio))
    }

    override fun onPlay() {
      if (playlist != null) {
        if (!playlist!!.isEmpty()) {
          playButton.setImageResource(R.mipmap.player_pause_button)
          topPlayButton.setImageResource(R.mipmap.top_player_pause_button)
        }
      }
    }
  }

  /**
   * 更新播放器初始状态
   */
  private fun updatePlayState() {
    // The four listed playState values get the pause icon, and every other value gets the play
    // icon. A page-view event is tracked and point data is bound with null-safe ids.
    val playerState = PlayerManager.getInstance().playState
    if (playerState == 2 || playerState == 3 || playerState == 4 || playerState == 6) {
      playButton.setImageResource(R.mipmap.player_pause_button)
      topPlayButton.setImageResource(R.mipmap.top_player_pause_button)
    } else {
      playButton.setImageResource(R.mipmap.player_play_button)
      topPlayButton.setImageResource(R.mipmap.top_player_play_button)
    }
    buryPointMethod("sndd_player_page", null)

    val commonPointBean = CommonPointBean()
    // When no audio is playing, the ids are left null.
    commonPointBean.AudioPid = PlayerManager.getInstance().currentPlayingAudio?.strAudioId
    commonPointBean.coursepid = PlayerManager.getInstance().currentPlayingAudio?.groupId
    commonPointBean.type = currentTopStatus.toString()
    AutoPointHelper2.bindPointData(R.id.root, commonPointBean)

  }

  /**
   * 保存已进入过播放器的标记
   */
  private fun saveFirstRegisterFlag() = SharedPreferencesHelper(this, "dd.juvenile.config").putBoolean("key_app_first_register_player", true)

  /**
   * 更新当前正在播放的音频
   */
  private fun updateChanged(playlist: Playlist) {
    Log.e("test", "updateChanged   ")
    val album: AlbumEntity = playlist.album
    val albumId = album.albumId
    val audio: AudioEntity? = playlist.currentAudio
    if (audio != null) {
      val audioName = audio.audioName
      audioDuration = audio.audioDuration
      seekBar.max = audioDuration
      tvTitle.setContent(audioName)
      modulePid = formatAlbumId(albumId) // 更新modulePid
      moduleType = audio.audioType // 更新模块类型
      chapterPid = audio.strAudioId
      audioIcon = audio.audioIcon
      ivLittleCover.setImageUrl(audio.miniCoverUrl)

      backButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          backButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
          presenter.loadAudioInfo(chapterPid)
          //根据评论开启状态 切换状态
          switchComment(audio)
          //根据当前音频更新词句状态
          updateWordState()
          //根据当前音频 更新分享红包状态
          shareIcon(moduleType)
        }
      })

      val commonPointBean = CommonPointBean()
      commonPointBean.AudioPid = PlayerManager.getInstance().currentPlayingAudio.strAudioId
      commonPointBean.coursepid = PlayerManager.getInstance().currentPlayingAudio.groupId
      commonPointBean.type = currentTopStatus.toString()
      AutoPointHelper2.bindPointData(R.id.root, commonPointBean)

      tvTitle.visibility = View.VISIBLE
      // Each audio change shows the title again and restarts its 5-second hide timer.
      startCoverAutoHide()
    }
  }

  /**
   * 更新词句显示
   */
  private fun updateWordState() {
    // A docSwitch of 0, or no current audio, disables both word buttons. Any other value enables
    // them and restores the normal text colour.
    val docSwitch = if (PlayerManager.getInstance().currentPlayingAudio == null) 0 else PlayerManager.getInstance().currentPlayingAudio.docSwitch
    if (docSwitch == 0) {
      ivWord.setImageResource(R.mipmap.player_presentation_button_disable)
      ivLittleWord.setImageResource(R.mipmap.top_player_presentation_button_disable)
      wordLayout.isClickable = false
      ivLittleWord.isClickable = false
      wordLayout.isEnabled = false
      ivLittleWord.isEnabled = false
      tvWord.setTextColor(Color.parseColor("#FFDFE0E1"))
    } else {
      ivWord.setImageResource(R.mipmap.player_presentation_button_normal)
      ivLittleWord.setImageResource(R.mipmap.top_player_presentation_button_normal)
      wordLayout.isClickable = true
      ivLittleWord.isClickable = true
      wordLayout.isEnabled = true
      ivLittleWord.isEnabled = true
      tvWord.setTextColor(ContextCompat.getColor(this, R.color.dd_base_text_sub))
    }
  }


  /**
   * Only commentSwitch == 1 counts as open. It enables nested scrolling and loads the first page
   * of comments. Otherwise the header is forced open before the list is hidden, so the screen is
   * never left collapsed over an empty area.
   */
  private fun switchComment(entity: AudioEntity) {
    val opened = entity.commentSwitch == 1 // 评论开关
    content.isNestedScrollingEnabled = opened
    recyclerView.isNestedScrollingEnabled = opened
    if (opened) {
      presenter.loadComments(moduleType, modulePid!!, chapterPid!!)
      llCommentTop.visibility = View.VISIBLE
      recyclerView.visibility = View.VISIBLE
    } else {
      switchTopStatus(STATE_OPEN)
      llCommentTop.visibility = View.GONE
      recyclerView.visibility = View.GONE
    }
  }

  /**
   * 更新红包图标；moduleType 为 300、301 时只标记为免费，
   * 否则按已展示次数显示气泡（第一次）或抖动红包（第二、三次）。
   */
  private fun shareIcon(moduleType: Int) {
    if (moduleType == 300 || moduleType == 301) {
      ivRedPacket.setImageResource(R.mipmap.ic_player_red_packet)
      ivLittlePlayShare.setImageResource(R.mipmap.ic_player_little_redpacket)
      isFreeProduct = true
      return
    }
    ivRedPacket.setImageResource(R.mipmap.ic_player_red_packet)
    ivLittlePlayShare.setImageResource(R.mipmap.ic_player_little_redpacket)
    isFreeProduct = false

    // Once the shared flag is set, later calls return before the stored count is read.
    if (RedPacketShakeManager.hasShownBubble()) {
      return
    }
    // The stored count advances by one per shown effect. For example, a count of 1 plays the shake
    // and stores 2, and a count of 2 shakes and stores 3. From 3 onward only the flag is set.
    val preferences = ManagerRegistry.getRedPacketShakeManager(this)
    when (preferences.showCount()) {
      0 -> {//显示气泡，点击后消失
        preferences.saveShowCount(0 + 1)
        RedPacketShakeManager.setShownBubble(true)
        flBubble.visibility = View.VISIBLE
        flBubble.setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View) {
            AutoPointHelper.getInstance().trackClick(v)
            flBubble.visibility = View.GONE
          }
        })
      }
      1 -> {//抖动红包
        playRedPacketAnim()
        preferences.saveShowCount(1 + 1)
        RedPacketShakeManager.setShownBubble(true)
      }
      2 -> {//抖动红包
        playRedPacketAnim()
        preferences.saveShowCount(2 + 1)
        RedPacketShakeManager.setShownBubble(true)
      }
      else -> RedPacketShakeManager.setShownBubble(true)
    }

  }

  /**回到展开状态*/
  private fun resetToFirstPage() {
    // Used by onBackPressed when the header is collapsed: expands it and scrolls the comments to
    // the top.
    switchTopStatus(STATE_OPEN)
    recyclerView.scrollToPosition(0)

  }

  /**关闭播放界面*/
  private fun hideTopAndClose() {
    // Hides the mini bar, then runs the root's close animation.
    top.visibility = View.GONE
    root.closeAnim()
  }

  /**
   * 展开或收起顶部播放界面，并记录当前状态
   */
  private fun switchTopStatus(status: Int) {
    // Opening restarts the stay timer. Closing reports the interval first, because postStayTime
    // returns early once currentTopStatus is STATE_CLOSE, which is why the status is assigned only
    // after the when.
    when (status) {
      //回到首位
      STATE_OPEN -> {
        playerContentBehavior.openHeader()
        setStartTime()

      }
    //上滑关闭
      STATE_CLOSE -> {
        playerContentBehavior.closeHeader()
        //上滑关闭 结束计时
        setEndTime()
        postStayTime(null, null, null)

      }
    }
    //切換之後记录当前状态
    this.currentTopStatus = status
  }

  /**
   * 更新ppt 图片，并为其图片设置监听器
   */
  fun showPPTInfo(ppt: List<PPTBean>, audioId: String) {
    // Replaces the pager with one page per slide and adds a page listener. It gives the slide list
    // to the seek bar, then opens the slide for the saved listen position. The Realm lookup
    // expects a stored AudioEntity with this id, and the cast fails if none exists.
    pptList = ppt
    loadPptImages(ppt)
    val adapter = PptPagerAdapter(viewList, buildCoverClickListener())
    viewPager.adapter = adapter
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }
      //切换PPT
      override fun onPageSelected(position: Int) {
        // If the user swipes to a slide other than the one for the current progress, the pager
        // returns to it 5 seconds later unless another selection intervenes. Pending failed images
        // are retried by refreshing the adapter.
        resetChecker(position, seekBar.currentPosition)
        if (failedImages != null && failedImages!!.size > 0) {
          adapter.notifyDataSetChanged()
          failedImages!!.clear()
        }
        buryPointMethod("sndd_player_slidpicture", null)
      }

      override fun onPageScrollStateChanged(state: Int) {
      }
    })
    seekBar.setPPTPosition(ppt)
    val entity = CoreApplication.getCoreApp()
      .getmRealm().where(AudioEntity::class.java)
      .equalTo("strAudioId", audioId)
      .findFirst() as AudioEntity
    val lastListenTime = entity.lastListenTime

    // lastListenTime is converted to Int and mapped by the seek bar to a slide index.
    viewPager.setCurrentItem(seekBar.getCurrentPosition(lastListenTime.toInt()), true)
  }

  /**
   * 加载所有PPT封面图（顶部封面图)
   */
  private fun loadPptImages(list: List<PPTBean>?) {
    //加载顶部封面图 list
    list?.let {
      // A null list leaves viewList unchanged. Each page is inflated through AutoPointInflater so
      // the auto-tracking library wraps it.
      viewList.clear()
      list.forEach {
        val context = this
        val defaultView = AutoPointInflater.wrap(LayoutInflater.from(context))
          .inflate(R.layout.player_pager_ppt, null, false) as ImageView
        loadPptImage(context, it.getPptUrl(), defaultView)
        viewList.add(defaultView)
      }
    }
  }

  private fun loadPptImage(context: Context, url: String, image: ImageView) {
    // Returning false from both listener methods lets Glide still put the loaded bitmap or the
    // error image into the view. A failure only records the URL for a later refresh.
    GlideApp.with(context).asBitmap().load(url)
      .placeholder(R.mipmap.bg_player_holder)
      .error(R.mipmap.bg_player_error).listener(object : RequestListener<Bitmap> {

      override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        return onBitmapReady(resource, model, target, dataSource, isFirstResource)
      }

      override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        failedImages?.add(url)
        return false
      }


      fun onBitmapReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        return false
      }
    }).into(image)
  }

  /**
   * 5秒后隐藏顶部封面图上显示的标题
   */
  private fun startCoverAutoHide() {
    // The previous timer is disposed first, so only the latest one fires. After 5 seconds the
    // title is hidden on the main thread and the cover gets the normal background.
    hideCoverDisposable?.dispose()
    hideCoverDisposable = io.reactivex.Flowable.just(1).delay(5, TimeUnit.SECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(Consumer { integer ->
        tvTitle.visibility = View.INVISIBLE
        cover.setBackgroundResource(R.mipmap.bg_player_top_normal)
      }, Consumer<Throwable> { it.printStackTrace() })
  }

  /**
   * When the selected page already matches the current slide, any pending move back is cancelled.
   * Otherwise it is replaced by a new 5-second one, which reads seekBar.currentPosition when it
   * fires.
   */
  private fun resetChecker(currentPos: Int, moveToPos: Int) {
    if (currentPos == moveToPos) {
      switchDisposable?.dispose()
    } else {
      switchDisposable?.dispose()
      switchDisposable = io.reactivex.Flowable.just(1).delay(5, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer {
          viewPager.setCurrentItem(seekBar.currentPosition, true)
        }, Consumer<Throwable> { it.printStackTrace() })
    }

  }

  /**
   * 创建顶部PPT监听器
   */
  private fun buildCoverClickListener(): OnCoverClickListener {
    // Shared by the slide adapter and the single-cover adapter. Showing the title darkens the
    // cover and starts the hide timer. Hiding it restores the normal background and cancels the
    // timer, so a stale timer cannot act later.
    return object : OnCoverClickListener {
      override fun onCoverClick(position: Int) {
        if (tvTitle.visibility == View.INVISIBLE) {
          tvTitle.visibility = View.VISIBLE
          cover.setBackgroundResource(R.mipmap.bg_player_top_dark)
          startCoverAutoHide()//5S后隐藏标题
        } else if (tvTitle.visibility == View.VISIBLE) {
          tvTitle.visibility = View.INVISIBLE
          cover.setBackgroundResource(R.mipmap.bg_player_top_normal)
          hideCoverDisposable?.dispose()
        }
      }
    }
  }

  /**查看真实（原始）大小的图片*/
  private fun zoomImage() {
    // Opens the viewer at the current page with every slide URL, with download and share hidden.
    if (pptList != null) {
      val builder = BigImageBean.Builder()
      val bigImageBean = builder.selectedIndex(viewPager.currentItem)//当前PPT 图片索引
        .data(convertList(pptList!!))//当前音频的PPT图片列表
        .id(null)
        .audioType(null)
        .isNeedQRCode(false)
        .setHideDown(true)
        .setHideShare(true)
        .build()
      PhotoPagerActivity.start(this, bigImageBean)

    }

  }

  /**
   * 将自定义的PPTBean 转化为一系列的通用的javabean
   */
  fun convertList(images: List<PPTBean>): List<BigImageModel> {
    // Keeps slide order, so the viewer's selectedIndex points at the same slide as the pager.
    val list = ArrayList<BigImageModel>()
    images.forEach {
      val bigImageModel = BigImageModel(it.getPptUrl())
      list.add(bigImageModel)
    }
    return list
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Every result is forwarded to the presenter unfiltered.
    presenter.onActivityResult(requestCode, resultCode, data)
  }

  override fun onBackPressed() {
    // Back first expands a collapsed header and only closes the screen when the header is open.
    // Any other status value leaves back with no effect.
    if (currentTopStatus == STATE_CLOSE) {
      resetToFirstPage()
    } else if (currentTopStatus == STATE_OPEN) {
      hideTopAndClose()
    }
  }

  override fun finish() {
    // The close event is posted before finishing, and the exit animation is replaced with none.
    EventBus.getDefault().post(PlayerActCloseEvent(V2PlayerActivity::class.java))
    super.finish()
    overridePendingTransition(0, 0)
  }

  fun showMessage(message: String){
    if (!isFinishing){
      ToastUtils.showShort(message)
    }
  }

  private fun formatAlbumId(albumId: Long): String {
    // An album id of 0 becomes "", and any other id its decimal text, so 12345 gives "12345".
    return if (albumId == 0L) "" else albumId.toString()
  }

  /**抖动红包*/
  private fun playRedPacketAnim() {
    val anim = ShakeAnimator()
    anim.prepare(ivRedPacket)
    // The shake runs with a repeat count of 2 on the big red-packet icon only.
    anim.setRepeatTimes(2)
    anim.start()
  }

  fun updateAmount(isShow: Boolean, amount: SpannableStringBuilder?) {
    if (isShow) {
      tvAmount.visibility = View.VISIBLE
      tvAmount.text = amount
    } else {
      // INVISIBLE keeps the label's space in the layout while hiding it.
      tvAmount.visibility = View.INVISIBLE
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onPraiseEvent(event: CommentPraiseEvent) {
    // Delivered on the main thread; only the comment id is passed on to the presenter.
    presenter.onCommentPraised(event.mCommentId)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun photoCloseEvent(event: PhotoCloseEvent) {
    // Only an event value of 1 brings the title back with the dark cover and a new hide timer.
    if (event.getEvent() == 1) {
      tvTitle.visibility = View.VISIBLE
      cover.setBackgroundResource(R.mipmap.bg_player_top_dark)
      startCoverAutoHide()
    }
  }

  private fun buryPointMethod(eventName: String, stayTime: String?) {
    // Tags the event with the current audio ids. stayTime is a millisecond string reduced by
    // integer division, so "45300" becomes "45". Any exception, such as a missing current audio or
    // non-numeric text, is printed and the event is dropped.
    try {
      val arg = HashMap<String, String>()
      arg["Audiopid"] = PlayerManager.getInstance().currentPlayingAudio.strAudioId
      arg["coursepid"] = PlayerManager.getInstance().currentPlayingAudio.groupId
      if (stayTime != null) {
        arg["staytime"] = (stayTime.toLong() / 1000).toString()
      }
      AutoPointHelper2.trackEvent(eventName, arg)
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  fun showOriginInfo() {
    // Replaces the slide pager with a single page showing the audio's icon, using "" when the icon
    // is null or empty.
    val imageUrl = if (TextUtils.isEmpty(audioIcon)) "" else audioIcon!!
    //展示音频封面图
    viewPager.adapter = OriginImageAdapter(imageUrl, buildCoverClickListener())
    seekBar.clearPosition()
  }

  /**上报播放页停留时长*/
  fun postStayTime(from: String?, audioId: String?, courseId: String?) {
    // Nothing is sent while the header is collapsed or when the presenter reports state 2. Without
    // from, the ids come from the current audio. With from ("pre" or "next"), the caller's ids are
    // used, because the player may already have switched. from itself is not included in the
    // event, and staytime is whole seconds.
    try {
      if (currentTopStatus == STATE_CLOSE) {
        return
      }
      if (presenter.currentPlayState() == 2) {
        return
      }
      val arg = HashMap<String, String>()
      if (TextUtils.isEmpty(from)) {
        arg["Audiopid"] = PlayerManager.getInstance().currentPlayingAudio.strAudioId
        arg["coursepid"] = PlayerManager.getInstance().currentPlayingAudio.groupId
      } else {
        arg["Audiopid"] = audioId!!
        arg["coursepid"] = courseId!!
      }
      arg["staytime"] = ((endTime.toLong() - startTime.toLong()) / 1000).toString()
      AutoPointHelper2.trackEvent("sndd_player_staytime", arg)
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  /**
   * The setters stamp wall-clock milliseconds; postStayTime and the play button handler subtract
   * the pair.
   */
  fun setStartTime() {
    startTime = System.currentTimeMillis()
  }

  fun setEndTime() {
    endTime = System.currentTimeMillis()
  }
}
