/*
 * Hosts the editor for a subjective answer: a bottom sheet with a text record view, an image/video
 * list and an audio list, whose contents are read through IDataCollector instances and sent with
 * SubjectiveSubmitViewModel.postSubmit. onCreate builds the dialogs and toolbar, reads the intent
 * extras, then initBottomSheet registers the collectors, subscribes to submit state, wires the
 * media buttons and restores any stored draft, in that order. Picked media returns through
 * onActivityResult or restoreDraft into handleSelectResource, while EventBus count events grey out
 * buttons and hide empty lists. Leaving asks whether to keep a draft in ExerciseDraftStore;
 * submitting shows upload progress from LiveData plus timed toasts until success or error.
 */
package com.quarizo.exercises.subjective.view.submit

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.widget.NestedScrollView
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.quarizo.bizwidget.TouchPassThroughtView
import com.quarizo.click
import com.quarizo.core.models.ExerciseAudioImageBean
import com.quarizo.core.models.ExerciseDraftRealmBean
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.local.ExerciseDraftStore
import com.quarizo.exercises.subjective.view.SubjectiveMainActivity
import com.quarizo.exercises.subjective.viewmodel.SubjectiveSubmitViewModel
import com.quarizo.exercises.widgets.ExerciseAffirmDialog
import com.quarizo.exercises.widgets.audioplaybtn.AudioPlayerUtil
import com.quarizo.libbase.event.ExeciseAudioCountEvent
import com.quarizo.libbase.event.ExeciseStemCancelEvent
import com.quarizo.libbase.event.ExeciseStemFinishEvent
import com.quarizo.libbase.event.ExeciseVideoCountEvent
import com.quarizo.libbase.event.SubjectiveMainRefreshEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.sensors.ReportChineseClassExerciseReport
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.timer.Timer
import com.quarizo.libbase.widget.common.DDEditextView
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.common.AvatarDialog
import com.quarizo.libbase.widget.dialog.common.DDAvatarDialog
import com.quarizo.libbase.widget.toolbars.CoreToolBarDefault
import com.alvavan.reporter.Reporter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luojilab.dedao.component.router.ui.UIRouter
import com.luojilab.router.facade.annotation.RouteNode
import com.orhanobut.logger.Logger

import io.realm.RealmList

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * des:主观题提交页面
 */
@RouteNode(path = "/chineseclass/homework/subjectiveEdit", desc = "主观题提交页面")
class SubjectiveSubmitActivity : LiveDataBaseActivity() {

    private val logTag = "SubjectiveSubmitAct" //页面tag

    /**
     * Created on first access, which happens in initBottomSheet when both media lists are
     * initialized with it.
     */
    private val mViewModel: SubjectiveSubmitViewModel by lazy {
        obtainViewModel(SubjectiveSubmitViewModel::class.java)
    } //ViewModel 实例

    /**
     * Filled in initBottomSheet in this order: TextRecordView, image/video collector, audio
     * collector. countCollectedItems skips the TextRecordView, while postSubmit receives the whole
     * list.
     */
    private val dataCollectors = ArrayList<IDataCollector>() //数据收集器

    /**
     * Set right before postSubmit and used as the denominator of the loading text, e.g. two images
     * and one audio give 3.
     */
    private var uploadTotal = 0 //待上传的文件总数
    //页面参数
    internal var courseId: String? = null
    /**
     * With courseId and scheduleWorkId this keys the draft store and the submit request;
     * parseIntent finishes the activity if any of the three is empty.
     */
    internal var chapterId: String? = null
    internal var scheduleWorkId: String? = null
    internal var workName: String? = null // 标题

    /**
     * Counts countDownTimer ticks after a submit confirmation; reset to 0 in showUploadingToast
     * once it reaches 120, and in onDestroy.
     */
    private var uploadSeconds = 0 //上传时停留的总时间

    /**
     * Read from the intent. When 1, parseIntent lowers maxAudioCount to 1, the video gallery count
     * becomes 1 - mSelectVideoCount, and the value is passed to the audio list, the record page
     * and the video pickers.
     */
    internal var limitType = 0  // 音频和视频的模式，为 1 时音频、视频各只能添加一个

    /**
     * Only compared with selectAudioCount for the audio button drawable and shown in the limit
     * toast; whether more audio may be added is decided by AudioRecyclerView.getRemainderCount.
     */
    internal var maxAudioCount = 3//可添加音频的最大个数

    /**
     * Written only by onVideoCountUpdateEvent; with limitType 1 a value of 1 blocks the video
     * button.
     */
    internal var mSelectVideoCount = 0//已选择视频的个数

    /**
     * Set from ExeciseStemCancelEvent and read by postRefreshEvent; stays null when leaving via
     * the toolbar or back key.
     */
    private var fromClass: Class<*>? = null

    /**
     * Assigned in initBottomSheet, after the toolbar and edit-view listeners that read it are
     * installed, so those listeners rely on onCreate having finished.
     */
    internal lateinit var behavior: BottomSheetBehavior<*> // 底部弹出布局交互控制

    /**
     * Built once in initDialogsAndToolbar and reused; shown by handleBackAction only when there is
     * content or a draft.
     */
    private var cancelDialog: ExerciseAffirmDialog? = null
    private var submitDialog: ExerciseAffirmDialog? = null

    /**
     * Set when restoreDraft finds a stored draft, so leaving still prompts even if the user
     * removed all restored content.
     */
    private var hasDraft = false

    /**
     * Every query, save and delete uses the current user pid plus courseId, chapterId and
     * scheduleWorkId as the key.
     */
    val exerciseDraftDao: ExerciseDraftStore by lazy { ExerciseDraftStore() } //持久化数据接口


    /**
     * Added to the shared Timer when a submit is confirmed. The check runs before the increment,
     * so a toast shows on the tick where the count already equals 60 and again at 120, after which
     * showUploadingToast resets and unregisters it.
     */
    internal var countDownTimer: Timer.CountDownTimerObserver = object : Timer.CountDownTimerObserver {
        override fun onNext() {
            if (uploadSeconds == 60 || uploadSeconds == 120) {
                showUploadingToast()
            }
            uploadSeconds++
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercises_subjective_submit_layout)
        // Enter animation, paired with the exit animation applied in finish().
        overridePendingTransition(R.anim.activity_translate_in, R.anim.common_none)
        //屏蔽侧滑
        setSwipeBackEnable(false)
        // The dialogs are built before parseIntent; their listeners read the ids only when
        // clicked, by which time the extras are parsed.
        initDialogsAndToolbar()
        //解析页面数据
        parseIntent()
        //初始化BottomSheet布局
        initBottomSheet()
        //关闭后台音视频
        stopPlayback()
        findViewById<View>(R.id.rl_core_root).setBackgroundResource(R.color.transparent)

        // Unregistered in onDestroy; the three @Subscribe methods below receive events on the main
        // thread.
        EventBus.getDefault().register(this)
    }

    /**
     * Each extra is read only if present, so missing ones keep their defaults (limitType 0,
     * maxAudioCount 3, ids null).
     */
    private fun parseIntent() {
        if (intent.hasExtra("courseId")) {
            courseId = intent.getStringExtra("courseId")
        }

        if (intent.hasExtra("chapterId")) {
            chapterId = intent.getStringExtra("chapterId")
        }

        if (intent.hasExtra("scheduleWorkId")) {
            scheduleWorkId = intent.getStringExtra("scheduleWorkId")
        }

        if (intent.hasExtra("limitType")) {
            limitType = intent.getIntExtra("limitType", 0)
        }

        if (intent.hasExtra("params_title")) {
            workName = intent.getStringExtra("params_title")
        }

        if (limitType == 1) {
            maxAudioCount = 1
        }

        // Missing or empty ids show an error toast and call finish(); finish only schedules the
        // close, so onCreate still goes on to initBottomSheet.
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(chapterId) || TextUtils.isEmpty(scheduleWorkId)) {
            ToastUtil.showToast("参数错误.")
            Logger.e("courseId = $courseId chapterId = $chapterId scheduleWorkId = $scheduleWorkId")
            finish()
        }
    }

    //对话框与标题栏
    private fun initDialogsAndToolbar() {
        hideToolbar()
        initStatusAndNavigationBar(Color.TRANSPARENT, parentToolbar)
        // Positive keeps a draft through saveDraft; negative deletes the stored draft and closes.
        // Both report the choice with workName.
        cancelDialog = ExerciseAffirmDialog(this, resources.getString(R.string.exercise_cancel_affirm_title),
                resources.getString(R.string.exercise_cancel_affirm_positive), resources.getString(R.string.exercise_cancel_affirm_negative))
        cancelDialog?.createDialog()
        cancelDialog?.setClickListener(object : ExerciseAffirmDialog.ExerciseAffirmClickListener {
            override fun onPositiveClick() {
                Reporter.create(ReportChineseClassExerciseReport::class.java).report("保留", workName)
                saveDraft()
            }

            override fun onNegativeClick() {
                Reporter.create(ReportChineseClassExerciseReport::class.java).report("不保留", workName)
                // The delete comes before postRefreshEvent so the page receiving the event sees
                // the draft already gone.
                exerciseDraftDao.deleteDraft(UserManager.getCurrentPid(), courseId, chapterId, scheduleWorkId)
                postRefreshEvent()
                finish()
            }
        })

        submitDialog = ExerciseAffirmDialog(this, resources.getString(R.string.exercise_submit_affirm_title),
                resources.getString(R.string.exercise_submit_affirm_positive), resources.getString(R.string.exercise_submit_affirm_negative))
        submitDialog?.createDialog()
        submitDialog?.setClickListener(object : ExerciseAffirmDialog.ExerciseAffirmClickListener {
            override fun onPositiveClick() {
                // Counted before the request so the first loading message already has a total.
                uploadTotal = countCollectedItems(dataCollectors) //得到待上传文件总数
                mViewModel.postSubmit(this@SubjectiveSubmitActivity, courseId!!, chapterId!!, scheduleWorkId!!, dataCollectors)
                // Removing before adding keeps countDownTimer registered once when the user
                // confirms again after an error.
                Timer.getInstance().removeObserver(countDownTimer)
                Timer.getInstance().addObserver(countDownTimer)
            }

            override fun onNegativeClick() {}
        })

        findViewById<CoreToolBarDefault>(R.id.toolbar_submit).setMainTitleImage(R.drawable.exercise_sheet_icon_close)
        // Tapping the title toggles the sheet; collapsing also hides the keyboard.
        findViewById<CoreToolBarDefault>(R.id.toolbar_submit).titleText.setOnClickListener {
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                hideKeyboard()
            } else {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        findViewById<CoreToolBarDefault>(R.id.toolbar_submit).setLeftTitle("取消")
        findViewById<CoreToolBarDefault>(R.id.toolbar_submit).setLeftTitleClickListener {
            handleBackAction()
        }
        findViewById<CoreToolBarDefault>(R.id.toolbar_submit).setRightTitleText("提交")
        findViewById<CoreToolBarDefault>(R.id.toolbar_submit).setRightTitleClickListener {
            onSubmitClick()
        }

        // Only a collapsed sheet reacts: it expands and the keyboard opens for the edit view.
        findViewById<DDEditextView>(R.id.dv_text_edit).setOnClickListener {
            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                showKeyboard(findViewById<DDEditextView>(R.id.dv_text_edit))
            }
        }
    }

    //初始化BottomSheet布局
    private fun initBottomSheet() {
        // Both lists are bound to the same view model, which delivers picked media to them.
        findViewById<ImageVideoRecyclerView>(R.id.rv_image_video).init(this, mViewModel) //初始化图片视频适配器

        findViewById<AudioRecyclerView>(R.id.rv_audio).init(this, mViewModel, limitType) //初始化音频适配器

        //添加页面待提交数据的收集器
        dataCollectors.add(findViewById<View>(R.id.subject_text_record) as TextRecordView)
        // The collectors must be added before restoreDraft and before any count, since
        // countCollectedItems reads this list.
        dataCollectors.add(findViewById<ImageVideoRecyclerView>(R.id.rv_image_video).getDataCollector())
        dataCollectors.add(findViewById<AudioRecyclerView>(R.id.rv_audio).getDataCollector())

        observeSubmitState() //是否(上传||提交)完成

        initMediaSelectors() //初始化媒体选择器

        behavior = BottomSheetBehavior.from<View>(findViewById<NestedScrollView>(R.id.bottom_sheet))
        // The sheet state decides what a touch on the dimmed background does: expanded collapses
        // the sheet, collapsed forwards the touch.
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // When collapsed, touches on the background go to PassThroughTouchForwarder
                    // instead of collapsing the sheet.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        findViewById<TouchPassThroughtView>(R.id.view_submit_bg).setBackgroundResource(R.color.transparent)
                        findViewById<CoreToolBarDefault>(R.id.toolbar_submit).setMainTitleImage(R.drawable.exercise_sheet_icon_open)
                        // Replaces the collapse-on-touch listener set by setupTouchPassThrough.
                        findViewById<TouchPassThroughtView>(R.id.view_submit_bg).mtouchListener = PassThroughTouchForwarder()
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // Any drag hides the keyboard so it does not stay open over a moving
                        // sheet.
                        hideKeyboard()
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        findViewById<TouchPassThroughtView>(R.id.view_submit_bg).setBackgroundResource(R.color.black_half_40)
                        findViewById<CoreToolBarDefault>(R.id.toolbar_submit).setMainTitleImage(R.drawable.exercise_sheet_icon_close)
                        // Reinstalls the collapse-on-touch listener, since the collapsed branch
                        // replaced it.
                        setupTouchPassThrough() //设置触摸分解事件
                    }
                }

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // The sheet starts expanded; setupTouchPassThrough is called directly below as well, so
        // the background collapses the sheet from the first touch.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        setupTouchPassThrough() //设置触摸分解事件

        // Runs last, when the lists, collectors and submit observer are all in place.
        restoreDraft()
    }

    //设置触摸分解事件
    private fun setupTouchPassThrough() {
        //设置触摸分解事件
        findViewById<TouchPassThroughtView>(R.id.view_submit_bg).mtouchListener = object : TouchPassThroughtView.ITouchPassThroughtEvent {
            // Any touch on the dimmed background collapses the sheet and hides the keyboard.
            override fun onTouchEvent(motionEvent: MotionEvent) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                hideKeyboard()
            }
        }
    }

    /**
     * Called by countDownTimer at 60 and 120. At 120 the count restarts at 0 and the observer is
     * removed, so one registration gives at most two toasts.
     */
    private fun showUploadingToast() {
        ToastUtil.showToast("文件上传中，请耐心等待")
        if (uploadSeconds >= 120) {
            uploadSeconds = 0
            Timer.getInstance().removeObserver(countDownTimer)
        }
    }

    /**
     * Rebuilds LocalMedia items from the stored beans, skipping any whose file is gone, and splits
     * them by pictureType: "audio" to selectList, everything else to the image/video list. Each
     * group is wrapped into an Intent with PictureSelector.putIntentResult and fed to
     * handleSelectResource, the same path picker results take in onActivityResult. E.g. a draft of
     * two images and one deleted audio file restores only the two images.
     */
    private fun restoreDraft() {
        val exerciseDraftRealmBean = exerciseDraftDao.queryDraft(UserManager.getCurrentPid(), courseId, chapterId, scheduleWorkId)
        if (exerciseDraftRealmBean != null) {
            hasDraft = true
            (findViewById<View>(R.id.subject_text_record) as TextRecordView).setInputTexg(exerciseDraftRealmBean.getExerciseText())
            val selectList: MutableList<LocalMedia> = ArrayList()
            val selectImageVideoList: MutableList<LocalMedia> = ArrayList()
            for (imageItem in exerciseDraftRealmBean.getAudioImageBeans()) {
                if (fileIsExists(imageItem.path)) {
                    val media = LocalMedia()
                    media.pictureType = imageItem.pictureType
                    media.mimeType = imageItem.mimeType
                    media.duration = imageItem.duration
                    media.path = imageItem.path
                    if (imageItem.pictureType == "audio") {
                        selectList.add(media)
                    } else {
                        selectImageVideoList.add(media)
                    }
                }
            }

            // Both calls run even when a list is empty.
            selectList.let { mViewModel.handleSelectResource(PictureSelector.putIntentResult(it)) }
            selectImageVideoList.let { mViewModel.handleSelectResource(PictureSelector.putIntentResult(it)) }
        }
    }

    /**
     * Stores the text plus all listed media under the current key, then posts the refresh event,
     * closes and shows a success toast.
     */
    private fun saveDraft() {
        val exerciseDraftRealmBean = ExerciseDraftRealmBean()
        exerciseDraftRealmBean.setUserId(UserManager.getCurrentPid())
        exerciseDraftRealmBean.setCourseId(courseId)
        exerciseDraftRealmBean.setChapterId(chapterId)
        exerciseDraftRealmBean.setScheduleWorkId(scheduleWorkId)
        exerciseDraftRealmBean.setExerciseText((findViewById<View>(R.id.subject_text_record) as TextRecordView).getInputText())
        exerciseDraftRealmBean.setAudioImageBeans(collectMediaBeans())
        exerciseDraftDao.saveDraft(exerciseDraftRealmBean)

        postRefreshEvent()
        finish()
        ToastUtil.showToast("保存成功", R.drawable.exercise_toast_icon_success)
    }

    /**
     * Only a cancel sent by SubjectiveMainActivity through ExeciseStemCancelEvent posts a
     * stem-finish event; every other case, including fromClass null, posts a main refresh.
     */
    private fun postRefreshEvent() {
        if (fromClass != null && fromClass == SubjectiveMainActivity::class.java) {
            EventBus.getDefault().post(ExeciseStemFinishEvent(SubjectiveSubmitActivity::class.java))
        } else {
            EventBus.getDefault().post(SubjectiveMainRefreshEvent(SubjectiveSubmitActivity::class.java))
        }
    }

    /**
     * Audio items come first, then images/videos; a null wrapper list or a wrapper with null media
     * is skipped.
     */
    private fun collectMediaBeans(): RealmList<ExerciseAudioImageBean> {
        val imageBeans = RealmList<ExerciseAudioImageBean>()
        findViewById<AudioRecyclerView>(R.id.rv_audio).getAudioWrapperData()?.let {
            for (audioWrapper in it) {
                audioWrapper.getMedia()?.let {
                    val imageBean = toAudioImageBean(it)
                    imageBeans.add(imageBean)
                }
            }
        }

        findViewById<ImageVideoRecyclerView>(R.id.rv_image_video).getImageVideoWrapperData()?.let {
            for (imageWrapper in it) {
                imageWrapper.getMedia()?.let {
                    val imageBean = toAudioImageBean(it)
                    imageBeans.add(imageBean)
                }
            }
        }

        return imageBeans
    }

    /**
     * Stamps the bean with the same user and id key that saveDraft and queryDraft use, plus the
     * four media fields restoreDraft reads back.
     */
    private fun toAudioImageBean(localMedia: LocalMedia): ExerciseAudioImageBean {
        val imageBean = ExerciseAudioImageBean()
        imageBean.userId = UserManager.getCurrentPid()
        imageBean.courseId = courseId
        imageBean.chapterId = chapterId
        imageBean.scheduleWorkId = scheduleWorkId
        imageBean.pictureType = localMedia.pictureType
        imageBean.mimeType = localMedia.mimeType
        imageBean.duration = localMedia.duration
        imageBean.path = localMedia.path
        return imageBean
    }

    /**
     * Returns false when the path does not exist or File throws; any existing path, directories
     * included, gives true.
     */
    fun fileIsExists(path: String): Boolean {
        try {
            val file = File(path)
            if (!file.exists()) {
                return false
            }
        } catch (e: Exception) {

            return false
        }

        return true
    }

    //关闭后台音视频
    private fun stopPlayback() {
        // Exceptions are printed and swallowed so setup or opening a picker continues even if a
        // player fails to stop.
        try {
            AudioPlayerManager.getInstance().stop()
            AudioPlayerUtil.instance.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    //初始化媒体选择器
    private fun initMediaSelectors() {
        //音频
        findViewById<DDImageView>(R.id.audio_selector).click {
            // 检测是否可续增加
            if (findViewById<AudioRecyclerView>(R.id.rv_audio).getRemainderCount() <= 0) {//可续加条数为0
                // With limitType 1 the message names one audio; otherwise it names maxAudioCount,
                // e.g. 3.
                ToastUtil.showToast(if (limitType == 1) "最多只能上传1个音频哟" else "最多只能添加" + maxAudioCount + "条音频，可删除再上传哦")
            } else {
                hideKeyboard()

                val bundle = Bundle()
                bundle.putInt("limitType", limitType)
                // Opens the recording page with request code 188 and limitType; its result comes
                // back through onActivityResult.
                UIRouter.getInstance().openUri(this@SubjectiveSubmitActivity, RouterHelper.buildSchemeUrl("exercises.drasazo.com", "/go/audio_record"), bundle, 188)
            }
        }

        //图片
        findViewById<DDImageView>(R.id.image_selector).click {
            //检测是否可续增加
            if (findViewById<ImageVideoRecyclerView>(R.id.rv_image_video).getRemainderCount() == 0) { //可续加条数为0
                // Images and videos share one list, so a full list blocks both buttons.
                ToastUtil.showToast("最多只能添加9个图片/视频，可删除一些再上传哦")
            } else {
                //关闭后台音视频
                stopPlayback()
                // Each of the three choices dismisses the sheet dialog after acting, only if it is
                // still showing.
                val dialog = AvatarDialog(this@SubjectiveSubmitActivity).build("拍照") as DDAvatarDialog
                val bottomSheetDialog = dialog.showBottomSheetDialog()
                dialog.setOnAvatarClickListener(object : DDAvatarDialog.onAvatarClickListener {
                    override fun onClickTakePhoto() {
                        // The remaining slot count of the shared image/video list is passed to the
                        // view model.
                        mViewModel.takePhoto(this@SubjectiveSubmitActivity, findViewById<ImageVideoRecyclerView>(R.id.rv_image_video).getRemainderCount())
                        //弹框消失
                        if (bottomSheetDialog.isShowing) {
                            bottomSheetDialog.dismiss()
                        }
                    }

                    override fun onClickGallery() {
                        mViewModel.selectImage(this@SubjectiveSubmitActivity, findViewById<ImageVideoRecyclerView>(R.id.rv_image_video).getRemainderCount())

                        //弹框消失
                        if (bottomSheetDialog.isShowing) {
                            bottomSheetDialog.dismiss()
                        }
                    }

                    override fun onClickCancel() {
                        //弹框消失
                        if (bottomSheetDialog.isShowing) {
                            bottomSheetDialog.dismiss()
                        }
                    }
                })
            }
        }
        //视频
        findViewById<DDImageView>(R.id.video_selector).click {
            // With limitType 1 the single-video rule is checked before the shared list limit.
            if (limitType == 1 && mSelectVideoCount == 1) {//只能可添加一个,并且已添加一个
                ToastUtil.showToast("最多只能上传一个视频哟")
            } else if (findViewById<ImageVideoRecyclerView>(R.id.rv_image_video).getRemainderCount() == 0) {//可续加条数为0
                ToastUtil.showToast("最多只能添加9个图片/视频，可删除一些再上传哦")
            } else {
                //关闭后台音视频
                stopPlayback()
                val dialog = AvatarDialog(this@SubjectiveSubmitActivity).build("视频") as DDAvatarDialog
                val bottomSheetDialog = dialog.showBottomSheetDialog()
                dialog.setOnAvatarClickListener(object : DDAvatarDialog.onAvatarClickListener {
                    override fun onClickTakePhoto() {

                        // Recording passes both the remaining slot count and limitType to the view
                        // model.
                        mViewModel.takeVideo(this@SubjectiveSubmitActivity, findViewById<ImageVideoRecyclerView>(R.id.rv_image_video).getRemainderCount(), limitType)
                        //弹框消失
                        if (bottomSheetDialog.isShowing) {
                            bottomSheetDialog.dismiss()
                        }
                    }

                    override fun onClickGallery() {
                        val count: Int
                        if (limitType == 1) {//只能可添加一个
                            // Reached only when mSelectVideoCount is not 1, so with 0 selected
                            // this allows 1 video.
                            count = 1 - mSelectVideoCount
                        } else {
                            count = findViewById<ImageVideoRecyclerView>(R.id.rv_image_video).getRemainderCount()
                        }
                        mViewModel.selectVideo(this@SubjectiveSubmitActivity, count, limitType)
                        //弹框消失
                        if (bottomSheetDialog.isShowing) {
                            bottomSheetDialog.dismiss()
                        }
                    }

                    override fun onClickCancel() {
                        //弹框消失
                        if (bottomSheetDialog.isShowing) {
                            bottomSheetDialog.dismiss()
                        }
                    }
                })
            }
        }
    }

    // 订阅提交状态
    private fun observeSubmitState() {
        // observeForever delivers changes whatever the lifecycle state.
        mViewModel.subscribe<String>(SUBJECTIVE_SUBMIT_RESOURCE).observeForever(object : Observer<LiveDataModel<String>> {
            override fun onChanged(t: LiveDataModel<String>?) {
                handleSubmitModel(t)
            }

            private fun handleSubmitModel(tLiveDataModel: LiveDataModel<String>?) {
                if (tLiveDataModel is LoadingModel) {
                    // The model's data is printed before uploadTotal, e.g. data 2 with uploadTotal
                    // 3 ends in "2/3".
                    showLoading("文件上传进度" + tLiveDataModel.data + "/" + uploadTotal, true)
                    Logger.d(logTag + "#showLoading")

                } else if (tLiveDataModel is SuccessModel) {
                    hideLoading()
                    ToastUtil.showToast("提交成功", R.drawable.exercise_toast_icon_success)
                    // On success the draft is removed, and a main refresh is posted whatever
                    // fromClass holds.
                    exerciseDraftDao.deleteDraft(UserManager.getCurrentPid(), courseId, chapterId, scheduleWorkId)
                    EventBus.getDefault().post(SubjectiveMainRefreshEvent(SubjectiveSubmitActivity::class.java))
                    finish()
                    Logger.d(logTag + "#showSuccess")
                } else if (tLiveDataModel is ErrorModel) {
                    hideLoading()
                    // Stops the timed toasts; the submit dialog can be confirmed again, which
                    // re-registers the timer.
                    Timer.getInstance().removeObserver(countDownTimer)
                    // Falls back to a generic failure text when the error carries no message.
                    if (TextUtils.isEmpty(tLiveDataModel.error.message)) {
                        ToastUtil.showToast("提交失败", R.drawable.exercise_toast_icon_failure)
                    } else {
                        ToastUtil.showToast(tLiveDataModel.error.message, R.drawable.exercise_toast_icon_failure)
                    }
                    Logger.d(logTag + "#showNetError")
                }
            }
        })
    }

    /**
     * Prompts when a draft was loaded, any media is counted, or the edit view has text; otherwise
     * closes at once. E.g. no draft, no media and empty text close without a dialog.
     */
    private fun handleBackAction() {
        hideKeyboard()
        val itemsCount = countCollectedItems(dataCollectors)

        if (hasDraft || itemsCount > 0 || !TextUtils.isEmpty(findViewById<DDEditextView>(R.id.dv_text_edit).text.toString())) {
            cancelDialog?.show()
        } else {
            finish()
        }
    }

    /**
     * Needs at least one media item or non-empty text; text alone with zero media still opens the
     * confirm dialog.
     */
    private fun onSubmitClick() {
        hideKeyboard()
        val itemsCount = countCollectedItems(dataCollectors)
        if (itemsCount == 0 && TextUtils.isEmpty(findViewById<DDEditextView>(R.id.dv_text_edit).text.toString())) {
            ToastUtil.showToast("提交内容不能为空哦")
        } else {
            submitDialog?.show()
        }
    }

    /**
     * Skips the TextRecordView by type and sums the sizes of the other collectors' lists, a null
     * list counting 0. E.g. two images, one video and one audio give 4.
     */
    private fun countCollectedItems(dataCollectors: List<IDataCollector>): Int {
        var count = 0
        for (collector in dataCollectors) {
            if (collector is TextRecordView) {//除去文本

            } else {
                val dataList = collector.collector()
                if (dataList != null) {
                    count += dataList.size
                }
            }
        }

        return count
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView can return null, in which case nothing is hidden.
        val view: View? = window?.peekDecorView()
        view?.let {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results, such as a cancelled picker, are logged and ignored; every request code
        // goes to handleSelectResource.
        if (resultCode != RESULT_OK) {
            Log.e(logTag, "warning, subjective select resource error.")
            return
        }

        mViewModel.handleSelectResource(data)
    }

    override fun onBackPressed() {
        // The back key takes the same path as the toolbar cancel, so content is never dropped
        // without the prompt.
        handleBackAction()
    }

    override fun onDestroy() {
        super.onDestroy()
        //销毁播放器
        AudioPlayerUtil.instance.stop()
        // Releases the shared player, removes the timer observer and resets its count so nothing
        // ticks after destruction.
        AudioPlayerUtil.instance.release(this)
        //销毁倒计时管理器
        Timer.getInstance().removeObserver(countDownTimer)
        uploadSeconds = 0
        EventBus.getDefault().unregister(this)
    }

    override fun finish() {
        // The exit animation runs after every finish, including from dialogs, submit success and
        // parameter errors.
        super.finish()
        overridePendingTransition(R.anim.common_none, R.anim.activity_translate_out)
    }

    override fun showMiniBar(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStemCancelEvent(event: ExeciseStemCancelEvent) {
        fromClass = event.mFrom
        handleBackAction()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioCountUpdateEvent(event: ExeciseAudioCountEvent) {

        //音频按钮变灰
        if (event.selectAudioCount < maxAudioCount) {
            findViewById<DDImageView>(R.id.audio_selector).setBackgroundResource(R.drawable.pra_toolbar_btn_audio_normal)
        } else {
            findViewById<DDImageView>(R.id.audio_selector).setBackgroundResource(R.drawable.pra_toolbar_btn_audio_pressed)
        }

        //隐藏音频列表
        findViewById<AudioRecyclerView>(R.id.rv_audio).visibility = if (event.selectAudioCount == 0) View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCountUpdateEvent(event: ExeciseVideoCountEvent) {
        // Stored before the drawables update so the next video button click uses the new count.
        mSelectVideoCount = event.selectVideoCount

        if (limitType != 1) {
            //视频按钮变灰
            if (event.selectImageVideoCount == 9) {
                findViewById<DDImageView>(R.id.video_selector).setBackgroundResource(R.drawable.pra_toolbar_btn_video_pressed)
                findViewById<DDImageView>(R.id.image_selector).setBackgroundResource(R.drawable.pra_toolbar_btn_img_pressed)
            } else {
                findViewById<DDImageView>(R.id.video_selector).setBackgroundResource(R.drawable.pra_toolbar_btn_video_normal)
                findViewById<DDImageView>(R.id.image_selector).setBackgroundResource(R.drawable.pra_toolbar_btn_img_normal)
            }
        } else {
            //视频按钮变灰
            if (event.selectVideoCount == 1 || event.selectImageVideoCount == 9) {
                findViewById<DDImageView>(R.id.video_selector).setBackgroundResource(R.drawable.pra_toolbar_btn_video_pressed)
            } else {
                findViewById<DDImageView>(R.id.video_selector).setBackgroundResource(R.drawable.pra_toolbar_btn_video_normal)
            }
            //图片按钮变灰
            if (event.selectImageVideoCount == 9) {
                findViewById<DDImageView>(R.id.image_selector).setBackgroundResource(R.drawable.pra_toolbar_btn_img_pressed)
            } else {
                findViewById<DDImageView>(R.id.image_selector).setBackgroundResource(R.drawable.pra_toolbar_btn_img_normal)
            }
        }

        //隐藏图片.视频列表
        findViewById<ImageVideoRecyclerView>(R.id.rv_image_video).visibility = if (event.selectImageVideoCount == 0) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * LiveData keys for mViewModel.subscribe; this activity observes only
         * SUBJECTIVE_SUBMIT_RESOURCE.
         */
        const val SUBJECTIVE_SELECT_IMAGE_VIDEO_RESOURCE = "SUBJECTIVE_SELECT_IMAGE_VIDEO_RESOURCE"
        const val SUBJECTIVE_SELECT_AUDIO_RESOURCE = "SUBJECTIVE_SELECT_AUDIO_RESOURCE"
        const val SUBJECTIVE_SUBMIT_RESOURCE = "SUBJECTIVE_SUBMIT_RESOURCE"

        internal var dispatchTouchListener: DispatchTouchListener? = null

        fun setDispatchTouchListener(dispatchTouchListener: DispatchTouchListener) {
            SubjectiveSubmitActivity.dispatchTouchListener = dispatchTouchListener
        }
    }

    /**
     * Callback type held by the companion's dispatchTouchListener and set through
     * setDispatchTouchListener.
     */
    interface DispatchTouchListener {
        fun onDispatchTouch(event: MotionEvent)
    }

}
