/*
 * Fragment that shows one question's options as a horizontal list, along with a countdown badge, a
 * post button and a result area. The presenter is stored by setPresenter and told viewCreated once
 * the views are bound. It then calls back into bindAnswerInfo, setRestTimeCount, notifySelect,
 * setPostBtnEnable and the show methods. Taps on an option or on the post button go back to it as
 * checkOption and postAnswer. show, showSuccess, showError and onTimeOut switch between the answer
 * controls and the result area, where one result icon is visible at a time. Side shadows are
 * recalculated from the option count and the list width on each layout pass.
 */
package com.quarizo.libanswer.views.pptanswersupport

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.quarizo.libanswer.R
import com.quarizo.libanswer.base.BaseFragment
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.libanswer.utils.PlayAudio
import com.quarizo.libanswer.views.pptanswersupport.adapter.PptAnswerOptionAdapter
import com.quarizo.libbase.utils.StrUtils
import com.quarizo.libwidget.textview.IGCTextView

class PptAnswerSupportPanel : BaseFragment(), PptAnswerSupportContract.View {

    /**
     * Set only through setPresenter or attachPresenter; every call into the presenter is skipped
     * while it is null.
     */
    private var contractPresenter: PptAnswerSupportContract.Presenter? = null
    private var optionAdapter: PptAnswerOptionAdapter? = null
    /**
     * These four are bound in initViews. setRestTimeCount and bindAnswerInfo read them, so those
     * must not run before initData.
     */
    private lateinit var imTimeBack: ImageView
    private lateinit var imvTimeIcon: ImageView
    private lateinit var tvTimeCount: TextView
    private lateinit var recyclerView: RecyclerView
    /**
     * Last bound question, kept so updateShadows can count options when the layout listener fires
     * later.
     */
    private var questionBean: QuestionBean? = null

    override fun setPresenter(presenter: PptAnswerSupportContract.Presenter?) {
        attachPresenter(presenter)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Views are bound before viewCreated so that a presenter calling straight back into this
        // fragment finds the lateinit fields set.
        initViews()
        contractPresenter?.viewCreated()
    }

    private fun initViews() {
        // Tapping post forwards to the presenter whenever one is set; setPostBtnEnable only
        // changes colours, so the presenter decides whether a post goes through.
        viewHelper?.findCachedView(R.id.tvPostInput)?.currentView?.setOnClickListener {
            getPresenter()?.postAnswer()
        }

        imTimeBack = viewHelper?.findCachedView(R.id.imTimeBack)?.currentView as ImageView
        imvTimeIcon = viewHelper?.findCachedView(R.id.imvTimeIcon)?.currentView as ImageView
        tvTimeCount = viewHelper?.findCachedView(R.id.tvTimeCount)?.currentView as TextView
        recyclerView = viewHelper?.findCachedView(R.id.answerRecycler)?.currentView as RecyclerView
    }

    override fun setQuestionType(type: String) {
        viewHelper?.findCachedView(R.id.tvAnswerOptionType)?.setText(type)
    }

    override fun setPostBtnEnable(enable: Boolean) {
        // Without a host context no colour can be resolved, so the button keeps its current look.
        val hostCtx = hostContext ?: return
        viewHelper?.findCachedView(R.id.tvPostInput)?.currentView?.let {
            val postBtn = it as IGCTextView
            if (enable) {
                postBtn.setTextColor(ContextCompat.getColor(hostCtx, R.color.white))
                postBtn.setBackgroundResource(R.drawable.post_answer_btn_enable_drawable)
            } else {
                postBtn.setTextColor(ContextCompat.getColor(hostCtx, R.color.dd_base_text_sub))
                postBtn.setBackgroundResource(R.drawable.post_answer_btn_disable_drawable)
            }
        }
    }

    override fun show() {
        viewHelper?.findCachedView(R.id.rlAnswerBottom)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.divider)?.currentView?.visibility = View.VISIBLE
        // Back to the answering state with the result area hidden; the result icons inside it are
        // left as they were.
        viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.currentView?.visibility = View.GONE
    }

    override fun showSuccess() {
        viewHelper?.findCachedView(R.id.rlAnswerBottom)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.divider)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvSuccessIcon)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvErrorIcon)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvFinishIcon)?.currentView?.visibility = View.GONE

        // Success and error each play a sound through the host context, while onTimeOut shows its
        // icon silently.
        PlayAudio.play("answer_right.mp3", hostContext, null)
    }

    override fun showError() {
        viewHelper?.findCachedView(R.id.rlAnswerBottom)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.divider)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvSuccessIcon)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvErrorIcon)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvFinishIcon)?.currentView?.visibility = View.GONE

        PlayAudio.play("answer_fail.mp3", hostContext, null)
    }

    override fun onTimeOut() {
        // Result area with only the finish icon shown, and no sound.
        viewHelper?.findCachedView(R.id.rlAnswerBottom)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.divider)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvSuccessIcon)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvErrorIcon)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvFinishIcon)?.currentView?.visibility = View.VISIBLE
    }

    /**
     * Click handlers read the presenter at tap time, so replacing it here affects later taps too.
     */
    fun attachPresenter(presenter: PptAnswerSupportContract.Presenter?) {
        contractPresenter = presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.lib_answer_dd_live_pannel_ppt_answer_support
    }

    override fun bindAnswerInfo(data: QuestionBean) {
        // Stored before updateShadows runs, because that method reads the option count from it.
        questionBean = data
        addLayoutListener()
        updateShadows()
        show()
        // A new adapter is built on each bind. Taps with a null option are dropped, and the others
        // go to the presenter with their position.
        optionAdapter = PptAnswerOptionAdapter(hostContext, object : PptAnswerOptionAdapter.IAnswerAdapterHandler {
            override fun onItemClick(option: QuestionOption?, position: Int) {
                if (option != null) {
                    getPresenter()?.checkOption(option, position)
                }
            }
        })

        // Only the first group's options are shown; later groups are ignored.
        data.groups[0]?.options?.let { optionAdapter?.items?.addAll(it) }
        val gridLayoutManager = GridLayoutManager(hostContext, 4)
        recyclerView.layoutManager = gridLayoutManager
        val questionGroupBean = data.groups[0]
        if (questionGroupBean != null) {
            val qList = questionGroupBean.options
            if (qList != null) {
                qList.size
                // The horizontal list replaces the four-column grid set just above. If the first
                // group or its options are null, the grid stays and no adapter is attached.
                recyclerView.layoutManager = LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.adapter = optionAdapter
                optionAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun notifySelect(position: Int) {
        // All items are redrawn rather than one, then the list scrolls to the chosen index.
        optionAdapter?.notifyDataSetChanged()
        recyclerView.scrollToPosition(position)
    }

    /**
     * Prevents a second layout listener when bindAnswerInfo runs again. It becomes true only once
     * the list view has been found.
     */
    private var listenerAttached = false
    private fun addLayoutListener() {
        if (listenerAttached) {
            return
        }
        viewHelper?.rootView?.findViewById<RecyclerView>(R.id.answerRecycler)?.let { view ->
            listenerAttached = true
            // Width is 0 until the list is laid out, so the shadows are recomputed on every global
            // layout pass.
            view.viewTreeObserver.addOnGlobalLayoutListener {
                updateShadows()
            }
        }
    }

    // Shows the side shadows only when the options are wider than the list
    private fun updateShadows() {
        // Falls back to 0 when there is no question, no group or no options, and 0 always hides
        // the shadows.
        var totalOptions = questionBean?.groups?.let { groups ->
            groups.takeIf { it.isNotEmpty() }?.let {
                groups.first()?.options?.size
            }
        } ?: 0
        var width = 0;
        viewHelper?.rootView?.findViewById<RecyclerView>(R.id.answerRecycler)?.let { view ->
            width = view.width
            // Each option is taken as 74dp wide. At 2x density that is 148px, so 5 options need
            // 740px and a 720px-wide list shows both shadows.
            if (totalOptions * SizeUtils.dp2px(74f) > width) {
                viewHelper?.rootView?.findViewById<ImageView>(R.id.leftShadow)?.visibility =
                        View.VISIBLE
                viewHelper?.rootView?.findViewById<ImageView>(R.id.rightShadow)?.visibility =
                        View.VISIBLE
            } else {
                viewHelper?.rootView?.findViewById<ImageView>(R.id.leftShadow)?.visibility = View.GONE
                viewHelper?.rootView?.findViewById<ImageView>(R.id.rightShadow)?.visibility = View.GONE
            }
        }
    }

    override fun setRestTimeCount(count: Int) {
        var timeCountStr = StrUtils.convertDuration(count)
        // Above 5 the badge shows an orange clock on the normal background. From 1 to 5 it shows a
        // white clock and white text on the app colour. At 0 or less only the text changes, to
        // 00:00, and the colours of the last call remain. The badge background must be a
        // GradientDrawable, or the cast throws.
        if (count > 5) {
            (imTimeBack.background as GradientDrawable).setColor(resources.getColor(R.color.live_forbid_raise_back))
            imvTimeIcon.setBackgroundResource(R.mipmap.icon_alarm_clock_v2_orange)
            tvTimeCount.setTextColor(resources.getColor(R.color.dd_base_app))
        } else if (count in 1..5) {
            (imTimeBack.background as GradientDrawable).setColor(resources.getColor(R.color.dd_base_app))
            imvTimeIcon.setBackgroundResource(R.mipmap.icon_alarm_clock_v2_white)
            tvTimeCount.setTextColor(resources.getColor(R.color.white))
        } else {
            // no time left
            timeCountStr = "00:00"
        }

        tvTimeCount.text = timeCountStr
    }

    override fun getTheContext(): Context? {
        return hostContext
    }

    fun getPresenter(): PptAnswerSupportContract.Presenter? {
        return contractPresenter
    }
}
