/*
 * Plays a timed "call" screen that reveals a story's tasks as chat messages one by one and then
 * offers a start button. Ids and names arrive as intent extras, and the story itself arrives as a
 * parcelable extra. The unit theme colours the layout and both message binders. An RxJava interval
 * appends one task every two seconds to the adapter's backing list, with one skipped tick as a
 * pause, then reveals the button. onStop cancels the timer and jumps straight to the finished
 * state.
 */
package com.quarizo.readplan.view.story

import android.graphics.PorterDuff
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.transition.TransitionManager
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.quarizo.biz.readplan.PlanThemeHolder
import com.quarizo.libbase.adapter.DDMultiTypeAdapter
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.onClick
import com.quarizo.readplan.R
import com.quarizo.readplan.event.ReadPlanCloseStoryEvent
import com.quarizo.readplan.model.bean.ReadPlanStoryBean
import com.quarizo.readplan.model.bean.ReadPlanStoryWrapperBean
import com.quarizo.readplan.planHelper.BgmPlayerHelper
import com.quarizo.readplan.view.viewbinder.StoryNPCViewBinder
import com.quarizo.readplan.view.viewbinder.StorySelfViewBinder
import com.drasazo.creator.AppDelegate
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import me.drakeet.multitype.ClassLinker
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import java.util.concurrent.TimeUnit

class ReadPlanCallActivity : LiveDataBaseActivity() {

    /**
     * A missing extra becomes an empty string; these ids are forwarded unchanged to the study
     * route.
     */
    private val planId by lazy { intent?.getStringExtra("planId") ?: "" }
    private val unitId by lazy { intent?.getStringExtra("unitId") ?: "" }
    private val bookId by lazy { intent?.getStringExtra("bookId") ?: "" }
    private val planName by lazy { intent?.getStringExtra("planName") ?: "" }
    private val unitName by lazy { intent?.getStringExtra("unitName") ?: "" }
    private val themeId by lazy { intent?.getStringExtra("themeId") ?: "" }
    /**
     * Lazy, so the theme is looked up on first adapter use, once the intent is readable.
     */
    private val themeBean by lazy { PlanThemeHolder.getUnitTheme(themeId) }
    private val bgmId by lazy { intent?.getStringExtra("bgmId") ?: "" }

    private val adapter by lazy {
        DDMultiTypeAdapter().apply {
            // One bean type, two layouts: the linker picks the self binder when isSelf() is true
            // and the NPC binder otherwise.
            register(ReadPlanStoryBean::class.java)
                .to(StoryNPCViewBinder(themeBean), StorySelfViewBinder(themeBean))
                .withClassLinker(ClassLinker<ReadPlanStoryBean> { _, bean ->
                    if (bean.isSelf()) StorySelfViewBinder::class.java else StoryNPCViewBinder::class.java
                })
        }
    }

    private lateinit var data: ReadPlanStoryWrapperBean
    /**
     * Assigned in initData; onStop disposes it, so it relies on onCreate having run initData.
     */
    private lateinit var mDisposable: Disposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_plan_call)
        // The push-up enter animation pairs with the push-up exit set in finish().
        overridePendingTransition(com.quarizo.libbase.R.anim.common_push_up_in, 0)
        initViews()
        initData()
        BgmPlayerHelper.getInstance(AppDelegate.getApplicationContext()).bindLifecycle(this)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, com.quarizo.libbase.R.anim.common_push_up_out)
    }

    private fun initViews() {
        removeToolbar()
        initStatusAndNavigationBar(0, findViewById<View>(R.id.baseline))

        findViewById<View>(R.id.backButton).onClick {
            finish()
        }
        findViewById<IGCTextView>(R.id.startButton).onClick {
            // When opened from the study flow, no new study screen is routed; the close event is
            // posted and the screen finishes either way.
            if (!intent.getBooleanExtra("from_study", false)) {
                RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.readplan", "/readplan/study", Bundle().apply {
                    putString("planId", planId)
                    putString("planName", planName)
                    putString("bookId", bookId)
                    putString("unitId", unitId)
                    putString("unitName", unitName)
                    putString("themeId", themeId)
                    putString("bgmId", bgmId)
                })
            }
            EventBus.getDefault().post(ReadPlanCloseStoryEvent())
            finish()
        }

        val bean = PlanThemeHolder.getUnitTheme(themeId)

        findViewById<ConstraintLayout>(R.id.mainLayout).backgroundColor = bean.bgColor1

        val drawable =
            ContextCompat.getDrawable(self(), R.drawable.bg_fill_707af7_read_plan_call)
        // SRC_ATOP recolours only the drawable's opaque pixels with bgColor2, keeping its shape.
        drawable?.setColorFilter(
            bean.bgColor2,
            PorterDuff.Mode.SRC_ATOP
        )

        findViewById<View>(R.id.listBgView).backgroundDrawable = drawable


        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(self())
    }

    private fun initData() {
        // The story extra is required; the timer and onStop both index into data.tasks.
        data = intent.getParcelableExtra("key_read_plan_story")

        findViewById<IGCTextView>(R.id.callTitle).text = data.storyName

        // This list backs the adapter, and each tick appends to it, so positions grow in task
        // order.
        val items = mutableListOf<ReadPlanStoryBean>()
        adapter.setItems(items)
        val taskCount = data.tasks.size.toLong()

        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            LastItemSpacingDecoration(taskCount)
        )
        // Ticks 0..taskCount+1 fire every two seconds, starting two seconds after subscribing.
        // With 5 tasks, ticks 0–2 add tasks 0–2, tick 3 is the pause, ticks 4–5 add tasks 3–4, and
        // tick 6 maps to 5 and shows the button.
        mDisposable = Flowable.intervalRange(0, taskCount + 2, 2, 2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Tick 3 is a pause; the ticks after it map back to task indices
                if (it == 3L) {
                    return@subscribe
                }
                var tmp = it
                if (tmp > 3L) {
                    tmp -= 1
                }
                // Only reached when taskCount is under 3, where the unskipped ticks run past the
                // button tick. With 1 task, tick 2 is ignored here.
                if (tmp > taskCount) {
                    return@subscribe
                }
                if (tmp != taskCount) {
                    // The call animation stops when the first message appears. With zero tasks,
                    // the first tick goes straight to the button and the animation keeps playing.
                    if (tmp == 0L) {
                        findViewById<LottieAnimationView>(R.id.callLottieAnimView).cancelAnimation()
                    }
                    BgmPlayerHelper.getInstance(self()).getSoundEffectPlayer()?.playSound(R.raw.task_msg)
                    items.add(data.tasks[tmp.toInt()])
                    // tmp equals the new item's index because items only grows by one per accepted
                    // tick.
                    adapter.notifyItemInserted(tmp.toInt())
                    findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(tmp.toInt())
                } else {
                    // Animates the start button appearing instead of popping it in.
                    TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.mainLayout))
                    findViewById<IGCTextView>(R.id.startButton).visibility = View.VISIBLE
                }
            }.also { it.addDispose() }

        // Ringing feedback starts at once, covering the two-second wait before the first tick.
        findViewById<LottieAnimationView>(R.id.callLottieAnimView).playAnimation()
        BgmPlayerHelper.getInstance(self()).getSoundEffectPlayer()?.playSound(R.raw.call)
    }

    override fun onStop() {
        super.onStop()
        // Stops the ticks so no further inserts land on the full list set below.
        mDisposable.dispose()
        // A fresh list of every task replaces the partial one, so the conversation shows complete
        // with the button visible.
        val list = mutableListOf<ReadPlanStoryBean>().apply { addAll(data.tasks) }
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(data.tasks.size - 1)
        findViewById<IGCTextView>(R.id.startButton).visibility = View.VISIBLE
    }

    override fun showMiniBar(): Boolean = false
}
