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

/**
 * Fragment showing a single answer question with selectable options, a countdown and a result
 * panel for right, wrong or timed-out answers.
 */
class PptAnswerSupportView : BaseFragment(), PptAnswerSupportContract.View {

    private var presenter: PptAnswerSupportContract.Presenter? = null

    private var optionAdapter: PptAnswerOptionAdapter? = null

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

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)
        initViews()
        // Runs after initViews so the presenter's first calls can use the lateinit views assigned
        // there.
        presenter?.viewCreated()

    }

    private fun initViews() {
        getViewFinder()?.find(R.id.tvPostInput)?.getView()?.setOnClickListener() {
            getPresenter()?.postAnswer()
        }


        // These casts throw if the view finder or the view is missing, so setRestTimeCount and
        // bindAnswerInfo rely on initViews having completed.
        imTimeBack = getViewFinder()?.find(R.id.imTimeBack)?.getView() as ImageView
        imvTimeIcon = getViewFinder()?.find(R.id.imvTimeIcon)?.getView() as ImageView
        tvTimeCount = getViewFinder()?.find(R.id.tvTimeCount)?.getView() as TextView
        recyclerView = getViewFinder()?.find(R.id.answerRecycler)?.getView() as RecyclerView
    }

    override fun setQuestionType(type: String) {
        getViewFinder()?.find(R.id.tvAnswerOptionType)?.setText(type)
    }

    override fun setPostBtnEnable(enable: Boolean) {
        getHostContext()?.let { hostContext ->
            getViewFinder()?.find(R.id.tvPostInput)?.getView()?.let { view ->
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
        getViewFinder()?.find(R.id.rlAnswerBottom)?.getView()?.visibility = View.VISIBLE
        getViewFinder()?.find(R.id.divider)?.getView()?.visibility = View.VISIBLE
        getViewFinder()?.find(R.id.rlAnswerResultContainer)?.getView()?.visibility = View.GONE
    }

    override fun showSuccess() {
        getViewFinder()?.find(R.id.rlAnswerBottom)?.getView()?.visibility = View.GONE
        getViewFinder()?.find(R.id.divider)?.getView()?.visibility = View.GONE

        getViewFinder()?.find(R.id.rlAnswerResultContainer)?.getView()?.visibility = View.VISIBLE
        getViewFinder()?.find(R.id.imvSuccessIcon)?.getView()?.visibility = View.VISIBLE
        getViewFinder()?.find(R.id.imvErrorIcon)?.getView()?.visibility = View.GONE
        getViewFinder()?.find(R.id.imvFinishIcon)?.getView()?.visibility = View.GONE

        PlayAudio.playAudio("answer_right.mp3", getHostContext(), null)
    }

    override fun showError() {
        getViewFinder()?.find(R.id.rlAnswerBottom)?.getView()?.visibility = View.GONE
        getViewFinder()?.find(R.id.divider)?.getView()?.visibility = View.GONE

        getViewFinder()?.find(R.id.rlAnswerResultContainer)?.getView()?.visibility = View.VISIBLE
        getViewFinder()?.find(R.id.imvSuccessIcon)?.getView()?.visibility = View.GONE
        getViewFinder()?.find(R.id.imvErrorIcon)?.getView()?.visibility = View.VISIBLE
        getViewFinder()?.find(R.id.imvFinishIcon)?.getView()?.visibility = View.GONE

        PlayAudio.playAudio("answer_fail.mp3", getHostContext(), null)

    }

    /**
     * Same layout swap as showSuccess and showError but shows the finish icon and plays no sound.
     */
    override fun onTimeOut() {
        getViewFinder()?.find(R.id.rlAnswerBottom)?.getView()?.visibility = View.GONE
        getViewFinder()?.find(R.id.divider)?.getView()?.visibility = View.GONE

        getViewFinder()?.find(R.id.rlAnswerResultContainer)?.getView()?.visibility = View.VISIBLE
        getViewFinder()?.find(R.id.imvSuccessIcon)?.getView()?.visibility = View.GONE
        getViewFinder()?.find(R.id.imvErrorIcon)?.getView()?.visibility = View.GONE
        getViewFinder()?.find(R.id.imvFinishIcon)?.getView()?.visibility = View.VISIBLE
    }

    fun assignPresenter(presenter: PptAnswerSupportContract.Presenter?) {
        this.presenter = presenter
    }

    fun getPresenter(): PptAnswerSupportContract.Presenter? {
        return presenter
    }

    override fun bindAnswerInfo(data: QuestionBean) {
        this.questionBean = data
        // Attached before updateShadowVisibility because the recycler width is often still zero on
        // first bind; the layout callback recomputes it once measured.
        bindLayoutListener()
        updateShadowVisibility()
        show()

        optionAdapter = PptAnswerOptionAdapter(getHostContext(), object : PptAnswerOptionAdapter.IAnswerAdapterHandler {
            override fun onItemClick(option: QuestionOption?, position: Int) {
                if (option != null) {
                    getPresenter()?.checkOption(option, position)
                }
            }
        })
        // Only the first group's options are shown; an empty groups list throws here.
        val data = data.groups[0].options
        optionAdapter?.dataList?.addAll(data)

        // This grid manager is replaced just below whenever the options are non-null, so the list
        // scrolls horizontally.
        recyclerView.layoutManager = GridLayoutManager(getHostContext(), 4)

        if (data != null) {
            val divered = (data.size / 4)
            recyclerView.layoutManager = LinearLayoutManager(getHostContext(), LinearLayoutManager.HORIZONTAL, false)

            recyclerView.adapter = optionAdapter
            optionAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Redraws all items so the previous selection is cleared, then keeps the chosen option in
     * view.
     */
    override fun notifySelect(position: Int) {
        optionAdapter?.notifyDataSetChanged()
        recyclerView.scrollToPosition(position)
    }

    private lateinit var recyclerView: RecyclerView

    private var layoutListenerAttached = false

    private fun bindLayoutListener() {
        // Guard keeps rebinds from stacking another global layout listener on the same recycler.
        if (layoutListenerAttached) return

        val recyclerView = getViewFinder()?.getRootView()?.findViewById<RecyclerView>(R.id.answerRecycler)
        recyclerView?.apply {
            // Set only when the recycler is found, so a later bind can retry if the view was not
            // yet available.
            layoutListenerAttached = true
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    updateShadowVisibility()
                }

            })
        }
    }

    /**
     * Shows the edge shadows only when the options overflow horizontally, assuming 74dp per
     * option; e.g. 5 options need 370dp, so a 360dp-wide recycler shows both shadows.
     */
    private fun updateShadowVisibility() {

        val data = questionBean?.groups?.firstOrNull()?.options
        val optionSize = data?.size ?: 0


        // Returns without changing the shadows when the recycler cannot be found.
        val rW = getViewFinder()?.getRootView()?.findViewById<RecyclerView>(R.id.answerRecycler)?.width ?: return
        if (SizeUtils.dp2px(74f) * optionSize > rW) {
            getViewFinder()?.getRootView()?.findViewById<ImageView>(R.id.leftShadow)?.visibility = View.VISIBLE
            getViewFinder()?.getRootView()?.findViewById<ImageView>(R.id.rightShadow)?.visibility = View.VISIBLE
        } else {
            getViewFinder()?.getRootView()?.findViewById<ImageView>(R.id.leftShadow)?.visibility = View.GONE
            getViewFinder()?.getRootView()?.findViewById<ImageView>(R.id.rightShadow)?.visibility = View.GONE
        }

    }

    private lateinit var imvTimeIcon: ImageView
    private lateinit var imTimeBack: ImageView
    private lateinit var tvTimeCount: TextView


    override fun setRestTimeCount(count: Int) {

        var secondStr = StrUtils.convertDuration(count)
        // Above 5 seconds the timer uses the normal colours; from 5 down to 1 it switches to the
        // alert colours.
        if (count > 5) {
            (imTimeBack.background as GradientDrawable).setColor(resources.getColor(R.color.live_forbid_raise_back))
            imvTimeIcon.setBackgroundResource(R.mipmap.icon_alarm_clock_v2_orange)
            tvTimeCount.setTextColor(resources.getColor(R.color.dd_base_app))
        } else if (1 <= count && 5 >= count) {

            (imTimeBack.background as GradientDrawable).setColor(resources.getColor(R.color.dd_base_app))
            imvTimeIcon.setBackgroundResource(R.mipmap.icon_alarm_clock_v2_white)
            tvTimeCount.setTextColor(resources.getColor(R.color.white))
        } else {
            // Zero or negative counts show 00:00 and keep whichever colours were last applied.
            secondStr = "00:00"
        }
        tvTimeCount.text = secondStr
    }

    override fun getTheContext(): Context? {
        return getHostContext()
    }
}
