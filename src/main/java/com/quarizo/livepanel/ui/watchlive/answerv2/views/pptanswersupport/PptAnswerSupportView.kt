/*
 * A fragment that plays the view side of the answer panel: it caches its widgets, tells the
 * presenter it is ready, and then takes the question, countdown values, button state and a result
 * from the presenter. Options are shown in one horizontal list built from the question's first
 * group. A global-layout listener compares the width the options need with the list's real width
 * to toggle the edge shadows. The answer area and the result container are shown one at a time,
 * and each result method shows exactly one of the three result icons.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.pptanswersupport

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.libbase.utils.StrUtils
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.utils.PlayAudio
import com.quarizo.livepanel.ui.watchlive.answerv2.views.pptanswersupport.adapter.PptAnswerOptionAdapter
import com.quarizo.livepanel.ui.watchlive.base.BaseFragment

class PptAnswerSupportView : BaseFragment(), PptAnswerSupportContract.View {

    private var presenter: PptAnswerSupportContract.Presenter? = null

    /**
     * Rebuilt on every bindAnswerInfo call; notifySelect refreshes whichever adapter is current.
     */
    private var optionAdapter: PptAnswerOptionAdapter? = null

    /**
     * Kept so the layout listener can recompute the shadows for the latest question without being
     * passed it.
     */
    private var questionBean: QuestionBean? = null

    /**
     * return layout ID.
     */
    override fun getLayoutId(): Int {
        return R.layout.dd_live_pannel_ppt_answer_support
    }

    override fun setPresenter(presenter: PptAnswerSupportContract.Presenter?) {
        assignPresenter(presenter)
    }

    /**
     * The private initViews must run before viewCreated, because the presenter may call
     * setRestTimeCount or bindAnswerInfo at once, and reading an unset lateinit field throws.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        initViews()
        presenter?.viewCreated()

    }

    private fun initViews() {
        // Submission goes to the presenter, which answers with showSuccess or showError.
        viewHelper?.findCachedView(R.id.tvPostInput)?.view?.setOnClickListener() {
            getPresenter()?.postAnswer()
        }


        imTimeBack = viewHelper?.findCachedView(R.id.imTimeBack)?.view as ImageView
        imvTimeIcon = viewHelper?.findCachedView(R.id.imvTimeIcon)?.view as ImageView
        tvTimeCount = viewHelper?.findCachedView(R.id.tvTimeCount)?.view as TextView
        recyclerView = viewHelper?.findCachedView(R.id.answerRecycler)?.view as RecyclerView
    }

    override fun setQuestionType(type: String) {
        viewHelper?.findCachedView(R.id.tvAnswerOptionType)?.setText(type)
    }

    override fun setPostBtnEnable(enable: Boolean) {
        // Nothing changes while there is no host context; the view is cast to IGCTextView, so the
        // layout must use that type for this id.
        hostContext?.let { hostContext ->
            viewHelper?.findCachedView(R.id.tvPostInput)?.view?.let { view ->
                (view as IGCTextView).apply {
                    if (enable) {
                        setTextColor(ContextCompat.getColor(hostContext, R.color.white))
                        setBackgroundResource(R.drawable.post_answer_btn_enable_drawable)
                    } else {
                        setTextColor(ContextCompat.getColor(hostContext, R.color.dd_base_text_sub))
                        setBackgroundResource(R.drawable.post_answer_btn_disable_drawable)
                    }
                }
            }
        }
    }

    override fun show() {
        viewHelper?.findCachedView(R.id.rlAnswerBottom)?.view?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.divider)?.view?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.view?.visibility = View.GONE
    }

    /**
     * Hides the answer area and the divider and shows the result container with only the success
     * icon, then plays the right-answer sound. showError and onTimeOut follow the same pattern
     * with their own icon, and onTimeOut plays no sound.
     */
    override fun showSuccess() {
        viewHelper?.findCachedView(R.id.rlAnswerBottom)?.view?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.divider)?.view?.visibility = View.GONE

        viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.view?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvSuccessIcon)?.view?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvErrorIcon)?.view?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvFinishIcon)?.view?.visibility = View.GONE

        PlayAudio.play("answer_right.mp3", hostContext, null)
    }

    override fun showError() {
        viewHelper?.findCachedView(R.id.rlAnswerBottom)?.view?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.divider)?.view?.visibility = View.GONE

        viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.view?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvSuccessIcon)?.view?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvErrorIcon)?.view?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvFinishIcon)?.view?.visibility = View.GONE

        PlayAudio.play("answer_fail.mp3", hostContext, null)

    }

    override fun onTimeOut() {
        viewHelper?.findCachedView(R.id.rlAnswerBottom)?.view?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.divider)?.view?.visibility = View.GONE

        viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.view?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvSuccessIcon)?.view?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvErrorIcon)?.view?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvFinishIcon)?.view?.visibility = View.VISIBLE
    }

    fun assignPresenter(presenter: PptAnswerSupportContract.Presenter?) {
        this.presenter = presenter
    }

    fun getPresenter(): PptAnswerSupportContract.Presenter? {
        return presenter
    }

    override fun bindAnswerInfo(data: QuestionBean) {
        this.questionBean = data
        bindLayoutListener()
        updateShadowVisibility()
        show()

        // Taps with a null option are dropped; otherwise the option and its position go to the
        // presenter, which answers with notifySelect.
        optionAdapter = PptAnswerOptionAdapter(hostContext, object : PptAnswerOptionAdapter.IAnswerAdapterHandler {
            override fun onItemClick(option: QuestionOption?, position: Int) {
                if (option != null) {
                    getPresenter()?.checkOption(option, position)
                }
            }
        })
        // Only the first group's options are shown, appended to the new adapter's item list.
        val data = data.groups[0]?.options
        data?.let { optionAdapter?.items?.addAll(it) }

        recyclerView.layoutManager = GridLayoutManager(hostContext, 4)

        if (data != null) {
            val divered = (data.size / 4)
            // This replaces the grid manager set just above, so the options always sit in one
            // horizontal row; the adapter is attached only when the first group has an options
            // list.
            recyclerView.layoutManager = LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)

            recyclerView.adapter = optionAdapter
            optionAdapter?.notifyDataSetChanged()
        }

    }

    override fun notifySelect(position: Int) {
        // Refreshes every item, not only the chosen one, so an earlier selection can clear, then
        // scrolls the chosen item into view.
        optionAdapter?.notifyDataSetChanged()
        recyclerView.scrollToPosition(position)
    }

    private lateinit var recyclerView: RecyclerView

    /**
     * Stops a second global-layout listener from being added when bindAnswerInfo runs again for a
     * new question.
     */
    private var layoutListenerAttached = false

    private fun bindLayoutListener() {
        if (layoutListenerAttached) return

        val recyclerView = viewHelper?.rootView?.findViewById<RecyclerView>(R.id.answerRecycler)
        recyclerView?.apply {
            // The flag is set only once the recycler is found, so a call made before the root view
            // exists lets a later call attach the listener.
            layoutListenerAttached = true
            // The list's width is 0 before its first layout pass, so the shadows are recomputed on
            // every layout rather than only once here.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    updateShadowVisibility()
                }

            })
        }
    }

    /**
     * Treats each option as 74dp wide and shows both edge shadows only when the row is wider than
     * the list, which hints that it scrolls.
     */
    private fun updateShadowVisibility() {

        val data = questionBean?.groups?.firstOrNull()?.options
        val optionSize = data?.size ?: 0


        // Returns without changing anything if the recycler is not found.
        val rW = viewHelper?.rootView?.findViewById<RecyclerView>(R.id.answerRecycler)?.width ?: return
        // At 3x density one option is 222 px. Five options need 1110 px, so both shadows show in a
        // 1080 px list. Four options need 888 px, so both are hidden. With no question or no
        // options the size is 0 and the shadows are hidden.
        if (SizeUtils.dp2px(74f) * optionSize > rW) {
            viewHelper?.rootView?.findViewById<ImageView>(R.id.leftShadow)?.visibility = View.VISIBLE
            viewHelper?.rootView?.findViewById<ImageView>(R.id.rightShadow)?.visibility = View.VISIBLE
        } else {
            viewHelper?.rootView?.findViewById<ImageView>(R.id.leftShadow)?.visibility = View.GONE
            viewHelper?.rootView?.findViewById<ImageView>(R.id.rightShadow)?.visibility = View.GONE
        }

    }

    private lateinit var imvTimeIcon: ImageView
    private lateinit var imTimeBack: ImageView
    private lateinit var tvTimeCount: TextView


    /**
     * Above 5 seconds the timer uses the orange clock icon with app-colour text. From 1 to 5 it
     * switches to an app-colour background with a white icon and white text. At 0 or below the
     * text is forced to 00:00 and the colours stay as the last tick set them. The background of
     * imTimeBack must be a GradientDrawable or the cast throws.
     */
    override fun setRestTimeCount(count: Int) {

        var secondStr = StrUtils.convertDuration(count)
        if (count > 5) {
            (imTimeBack.background as GradientDrawable).setColor(resources.getColor(R.color.live_forbid_raise_back))
            imvTimeIcon.setBackgroundResource(R.mipmap.icon_alarm_clock_v2_orange)
            tvTimeCount.setTextColor(resources.getColor(R.color.dd_base_app))
        } else if (1 <= count && 5 >= count) {

            (imTimeBack.background as GradientDrawable).setColor(resources.getColor(R.color.dd_base_app))
            imvTimeIcon.setBackgroundResource(R.mipmap.icon_alarm_clock_v2_white)
            tvTimeCount.setTextColor(resources.getColor(R.color.white))
        } else {
            secondStr = "00:00"
        }
        tvTimeCount.text = secondStr
    }

    /**
     * Returns hostContext as it is, which may be null.
     */
    override fun getTheContext(): Context? {
        return hostContext
    }
}
