/*
 * Shows a paged list of subjective exercise data and, depending on a summary bean in that list,
 * shows or hides a bottom entry button that routes to an editing screen. onCreate reads the
 * course, chapter and schedule ids from the intent, then builds a ListManager whose data source is
 * the view model's fetchData for those ids. EventBus refresh and login events reload the list, and
 * a refresh also marks the result as changed so finish reports RESULT_OK. While paused, finish
 * does not close the screen; it posts a cancel event, and only a later stem finish event really
 * closes it. The button text depends on whether a local draft exists for the current user and the
 * intent's ids.
 */
package com.quarizo.exercises.subjective.view

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.quarizo.ViewClickHelper
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.local.ExerciseDraftStore
import com.quarizo.exercises.subjective.model.bean.SubjectExerciseListReplyBean
import com.quarizo.exercises.subjective.model.bean.SubjectExerciseListStudentBean
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseDryBean
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseListError
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseTitle
import com.quarizo.exercises.subjective.model.bean.SubjectiveMainError
import com.quarizo.exercises.subjective.view.submit.SubjectiveSubmitActivity
import com.quarizo.exercises.subjective.view.viewholder.SubjectExerciseListErrorViewBinder
import com.quarizo.exercises.subjective.view.viewholder.SubjectExerciseListItemViewBinder
import com.quarizo.exercises.subjective.view.viewholder.SubjectExerciseListReplyCardViewBinder
import com.quarizo.exercises.subjective.view.viewholder.SubjectExerciseListTitleViewBinder
import com.quarizo.exercises.subjective.view.viewholder.SubjectiveExerciseDryViewHolder
import com.quarizo.exercises.subjective.viewmodel.SubjectiveMainViewModel
import com.quarizo.exercises.widgets.audioplaybtn.AudioPlayerUtil
import com.quarizo.libbase.event.ExeciseStemCancelEvent
import com.quarizo.libbase.event.ExeciseStemFinishEvent
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.event.SubjectiveMainRefreshEvent
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.libwidget.button.IGCCommonButton
import com.quarizo.libwidget.paging.PagingMultiTypeAdapter
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.list.IPagingAdapter
import com.alvavan.list.ListManager
import com.luojilab.router.facade.annotation.RouteNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课后练习主页
 */
@RouteNode(path = "/chineseclass/homework/exhibition", desc = "课后练习")
class SubjectiveMainActivity : LiveDataBaseActivity() {
    /**
     * Intent and bundle keys; the same keys are reused when routing to the edit screen, so the ids
     * pass through unchanged.
     */
    companion object {
        const val KEY_INTENT_COURSE_ID = "courseId"
        const val KEY_INTENT_CHAPTER_ID = "chapterId"
        const val KEY_INTENT_SCHEDULE_ID = "scheduleWorkId"
        const val KEY_INTENT_LIMIT_TYPE = "limitType"

    }

    /**
     * Created on first use, which happens in setupViews when the list's data source is built.
     */
    private val viewModel: SubjectiveMainViewModel by lazy {
        obtainViewModel(SubjectiveMainViewModel::class.java)
    }

    /**
     * Queried by updateDoExerciseButton to choose between the "do" and "continue" button text.
     */
    val exerciseDraftDao: ExerciseDraftStore by lazy {
        ExerciseDraftStore()
    }

    /**
     * These stay null when the intent lacks the matching extra, and are then passed on as null to
     * fetchData and queryDraft.
     */
    private var courseId: String? = null
    private var chapterId: String? = null
    private var scheduleWorkId: String? = null
    private var listManager: ListManager? = null
    /**
     * Set only by onRefreshEvent and read by finish to decide whether to report RESULT_OK.
     */
    private var resultChanged = false
    /**
     * True between onPause and onResume; finish uses it to defer closing.
     */
    private var paused = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercises_subjective_main_layout)
        initStatusAndNavigationBar(0, parentToolbar)
        // Unregistered in onDestroy; the subscriber methods below run on the main thread.
        EventBus.getDefault().register(this)
        // Must run before setupViews, because fetchData receives the ids when the list is built.
        readIntentExtras()
        setupViews()
        viewModel.pauseMusicPlayer(this)
        viewModel.jumpLogin(this)
    }

    private fun readIntentExtras() {
        if (intent.hasExtra(KEY_INTENT_COURSE_ID)) {
            courseId = intent.getStringExtra(KEY_INTENT_COURSE_ID)
        }
        if (intent.hasExtra(KEY_INTENT_CHAPTER_ID)) {
            chapterId = intent.getStringExtra(KEY_INTENT_CHAPTER_ID)
        }
        if (intent.hasExtra(KEY_INTENT_SCHEDULE_ID)) {
            scheduleWorkId = intent.getStringExtra(KEY_INTENT_SCHEDULE_ID)
        }
    }

    private fun setupViews() {
        setToolbar("课后练习", true)
        setExtraGoBackListener {
            finish()
        }

        // The data source is created once with the ids read from the intent, so later refresh
        // calls reuse those ids.
        val builder = ListManager.Builder()
                .adapter(this.createAdapter())
                .dataSource(viewModel.fetchData(courseId, chapterId, scheduleWorkId))
                .attach(findViewById(R.id.rlSubjective), findViewById(R.id.cc_SmartRefreshLayout))
        listManager = builder.build(this)

        // Registers a listener on SubjectiveSubmitActivity that forwards touch events to this
        // activity's dispatchTouchEvent.
        SubjectiveSubmitActivity.setDispatchTouchListener(object : SubjectiveSubmitActivity.DispatchTouchListener {
            override fun onDispatchTouch(ev: MotionEvent) {
                dispatchTouchEvent(ev)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // The label is refreshed only once showExerciseEntry has enabled the button, so returning
        // from the editor reflects whether a draft now exists.
        if (findViewById<IGCCommonButton>(R.id.doExercise).isEnabled) {
            updateDoExerciseButton()
        }
    }

    override fun onPause() {
        super.onPause()
        AudioPlayerUtil.pause()
        paused = true
    }

    override fun onBackPressed() {
        finish()
    }

    override fun finish() {
        if (resultChanged) {
            setResult(Activity.RESULT_OK)
        }
        // If the screen is paused, closing is deferred: a cancel event is posted, and super.finish
        // runs only from onStemFinishEvent.
        if (paused) {
            EventBus.getDefault().post(ExeciseStemCancelEvent(SubjectiveMainActivity::class.java))
        } else {
            super.finish()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStemFinishEvent(event: ExeciseStemFinishEvent) {
        // Calls super.finish directly, bypassing the paused check and the result setting in
        // finish.
        super.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: SubjectiveMainRefreshEvent) {
        listManager?.refresh()
        // Marks the result as changed so the caller gets RESULT_OK when this screen closes.
        resultChanged = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        listManager?.refresh()
    }

    override fun onDestroy() {
        // Clears every sticky event on the default bus, not only those this screen posted.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        AudioPlayerUtil.release(this)
        super.onDestroy()
    }

    /**
     * Maps each bean class in the paged data to its binder; both error bean types use the same
     * binder type.
     */
    private fun createAdapter(): IPagingAdapter {
        val adapter = PagingMultiTypeAdapter()
        adapter.register(SubjectiveExerciseListError::class.java, SubjectExerciseListErrorViewBinder())
        adapter.register(SubjectiveMainError::class.java, SubjectExerciseListErrorViewBinder())
        // The callback decides the entry area from the summary bean. State 1 hides it. Any other
        // non-null state shows the entry only when isOverdue() returns 0; a null result, any other
        // value, or an exception hides it. For example, state 0 with isOverdue 0 shows the entry,
        // while state 0 with isOverdue 1 hides it. A null state leaves the area as it was.
        adapter.register(SubjectiveExerciseDryBean::class.java, SubjectiveExerciseDryViewHolder({
            bean ->
            bean.lastTime?.apply {
                // lastTime is converted to Long and formatted into the deadline label.
                this@SubjectiveMainActivity.findViewById<IGCTextView>(R.id.endTime).text = "截止时间: ${FormatUtils.formatDate(this.toLong())}"
            }

            val state = bean.state
            state?.let {
                if (state == 1) {
                    hideCompletedExercise()
                } else {
                    try {
                        val overdue = bean?.isOverdue()
                        if (overdue == null || overdue != 0) {
                            hideExerciseArea()
                        } else {
                            showExerciseEntry(bean)
                        }
                    } catch (e: Exception) {
                        hideExerciseArea()
                    }
                }
            }

        }, View.OnClickListener {
            // Scrolls the list back to the top; the post defers this until after pending layout
            // work.
            findViewById<RecyclerView>(R.id.rlSubjective).post { findViewById<RecyclerView>(R.id.rlSubjective).scrollToPosition(0) }
        }))
        adapter.register(SubjectExerciseListStudentBean::class.java, SubjectExerciseListItemViewBinder(viewModel))
        adapter.register(SubjectExerciseListReplyBean::class.java, SubjectExerciseListReplyCardViewBinder())
        adapter.register(SubjectiveExerciseTitle::class.java, SubjectExerciseListTitleViewBinder())
        return adapter
    }


    /**
     * The work is posted to the container's queue, then makes the area visible, enables and styles
     * the button, and binds a click that routes to the editor with the bean's ids, name and limit
     * type.
     */
    private fun showExerciseEntry(bean: SubjectiveExerciseDryBean) {
        findViewById<LinearLayout>(R.id.exerciseContain).post {
            findViewById<LinearLayout>(R.id.exerciseContain).visibility = View.VISIBLE
//            根据是否有本地草稿更新按钮文字
            updateDoExerciseButton()
            findViewById<IGCCommonButton>(R.id.doExercise)
                    .setBackgroundResource(R.drawable.bg_fill_ff5e2e_radius_100)
            findViewById<IGCCommonButton>(R.id.doExercise).isEnabled = true
            ViewClickHelper.bindClick(findViewById<IGCCommonButton>(R.id.doExercise), action = {
                val bundle = Bundle()
                bundle.putString(KEY_INTENT_CHAPTER_ID,bean.chapterId.toString())
                bundle.putString(KEY_INTENT_COURSE_ID, bean.coursePid.toString())
                bundle.putString(KEY_INTENT_SCHEDULE_ID, bean.scheduleWorkId.toString())
                bundle.putString("params_title", bean.workName.toString())
                bundle.putInt(KEY_INTENT_LIMIT_TYPE, bean.limitType)

                RouterHelper.openRouteWithBundle(it.context, "exercises.drasazo.com", "/chineseclass/homework/subjectiveEdit", bundle)
            })
        }
    }


    /**
     * Has the same effect as hideCompletedExercise; both hide the container on a posted runnable.
     */
    private fun hideExerciseArea() {
        findViewById<LinearLayout>(R.id.exerciseContain).post {
            findViewById<LinearLayout>(R.id.exerciseContain).visibility = View.GONE
        }
    }

    private fun hideCompletedExercise() {
        findViewById<LinearLayout>(R.id.exerciseContain).post {
            findViewById<LinearLayout>(R.id.exerciseContain).visibility = View.GONE
        }
    }

    private fun updateDoExerciseButton() {
        // The draft is looked up by the current user's pid and the ids from the intent, not by the
        // summary bean's ids.
        val draft = exerciseDraftDao.queryDraft(UserManager.getCurrentPid(), courseId, chapterId, scheduleWorkId)
        findViewById<IGCCommonButton>(R.id.doExercise).text = if (draft == null)
            resources.getString(R.string.comp_exercise_do_exercise)
        else resources.getString(R.string.comp_exercise_continue_do_exercise)
        // Requests a new layout so the button can remeasure for the changed text.
        findViewById<IGCCommonButton>(R.id.doExercise).requestLayout()
    }

    /**
     * Returns false for this base-activity hook, so this screen opts out of the mini bar.
     */
    override fun showMiniBar(): Boolean {
        return false
    }
}
