/*
 * Shows one live multiple-choice question and passes the user's taps and submissions to an
 * AnswerContract.Presenter. The presenter calls back to switch between the answering state and a
 * success or error result, each with a sound. The presenter must be attached through setPresenter
 * before initViews runs, because initViews wires the submit button and then calls viewCreated on
 * it. bindAnswerInfo stores the question and shows its options in a single horizontal row.
 * updateShadows reads the stored question, and a layout listener reruns it so the edge shadows
 * appear only when the options overflow the row.
 */
package com.quarizo.livepanel.ui.watchlive.answer

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import com.blankj.utilcode.util.SizeUtils
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.utils.PlayAudio
import com.quarizo.livepanel.ui.watchlive.answer.adapter.AnswerOptionAdapter
import com.quarizo.livepanel.ui.watchlive.base.BaseFragment
import com.quarizo.livepanel.ui.watchlive.base.BasePresenter
import com.quarizo.livepanel.ui.watchlive.beans.DDLiveAnswerOptionBean
import com.quarizo.livepanel.ui.watchlive.beans.DDLiveQuestionBean

class AnswerFragment : BaseFragment(), AnswerContract.View {

    /**
     * This is a typed reference kept alongside the base class's own copy. It stays null until
     * attachPresenter runs, and every call made through it is skipped until then.
     */
    private var answerPresenter: AnswerContract.Presenter? = null
    private var question: DDLiveQuestionBean? = null
    /**
     * Set once a listener is registered, so repeated bindAnswerInfo calls add at most one layout
     * listener to the recycler.
     */
    private var listenerAdded = false

    override fun setPresenter(presenter: AnswerContract.Presenter?) {
        attachPresenter(presenter)
    }

    override fun initViews(bundle: Bundle?) {
        super.initViews(bundle)
        bindPostClick()
        answerPresenter?.viewCreated()
    }

    private fun bindPostClick() {
        viewHelper?.findViewById(R.id.tvPostInput)?.view?.setOnClickListener {
            answerPresenter?.postAnswer()
        }
    }

    override fun show() {
        viewHelper?.findViewById(R.id.rlAnswerBottom)?.view?.visibility = View.VISIBLE
        viewHelper?.findViewById(R.id.divider)?.view?.visibility = View.VISIBLE
        viewHelper?.findViewById(R.id.rlAnswerResultContainer)?.view?.visibility = View.GONE
    }

    /**
     * Hides the answer controls and divider, shows the result area with only the success icon, and
     * plays the success sound. showError does the same but shows only the error icon.
     */
    override fun showSuccess() {
        viewHelper?.findViewById(R.id.rlAnswerBottom)?.view?.visibility = View.GONE
        viewHelper?.findViewById(R.id.divider)?.view?.visibility = View.GONE
        viewHelper?.findViewById(R.id.rlAnswerResultContainer)?.view?.visibility = View.VISIBLE
        viewHelper?.findViewById(R.id.imvSuccessIcon)?.view?.visibility = View.VISIBLE
        viewHelper?.findViewById(R.id.imvErrorIcon)?.view?.visibility = View.GONE

        PlayAudio.play("answer_right.mp3", context, null)

    }

    override fun showError() {
        viewHelper?.findViewById(R.id.rlAnswerBottom)?.view?.visibility = View.GONE
        viewHelper?.findViewById(R.id.divider)?.view?.visibility = View.GONE
        viewHelper?.findViewById(R.id.rlAnswerResultContainer)?.view?.visibility = View.VISIBLE
        viewHelper?.findViewById(R.id.imvSuccessIcon)?.view?.visibility = View.GONE
        viewHelper?.findViewById(R.id.imvErrorIcon)?.view?.visibility = View.VISIBLE

        PlayAudio.play("answer_fail.mp3", context, null)
    }

    override fun getLayoutId(): Int {
        return R.layout.dd_live_pannel_answer
    }

    /**
     * Each call builds a new adapter, so options from an earlier question are replaced rather than
     * merged. updateShadows runs straight away with the recycler's current width. Before the first
     * layout that width is 0, so any non-empty list shows the shadows until the layout listener
     * checks again.
     */
    override fun bindAnswerInfo(data: DDLiveQuestionBean) {
        question = data

        addLayoutListener()
        updateShadows()

        this.show()
        val adapter = AnswerOptionAdapter(context, object : AnswerOptionAdapter.IAnswerAdapterHandler {
            override fun onItemClick(bean: DDLiveAnswerOptionBean?) {
                // Null beans from the adapter are dropped here, so checkOption is only called with
                // a real option.
                if (bean != null) {
                    answerPresenter?.checkOption(bean)
                }
            }
        })


        val items = adapter.items
        data.optionList?.let { items.addAll(it) }
        viewHelper?.contentView?.findViewById<RecyclerView>(R.id.answerRecycler)?.apply {

            // the grid manager is replaced by a single horizontal row once the options are known
            layoutManager = GridLayoutManager(this@AnswerFragment.context, 4)
            // When optionList is null this block is skipped. No adapter is attached in that call,
            // and the 4-span grid set just above stays in place.
            data.optionList?.size?.let {
                layoutManager = LinearLayoutManager(this@AnswerFragment.context, RecyclerView.HORIZONTAL, false)

                this.adapter = adapter

                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun setQuestionType(type: String) {
        viewHelper?.findViewById(R.id.tvAnswerOptionType)?.setText(type)
    }

    /**
     * Does nothing while the fragment has no context, because the colour lookup needs one. The
     * submit view is cast to IGCTextView, and the cast throws if it is any other view type.
     */
    override fun setPostBtnEnable(enable: Boolean) {
        val ctx = context
        if (ctx != null) {
            viewHelper?.findViewById(R.id.tvPostInput)?.view?.apply {
                if (enable) {
                    (this as IGCTextView).setTextColor(ContextCompat.getColor(ctx, R.color.white))
                    setBackgroundResource(R.drawable.post_answer_btn_enable_drawable)
                } else {
                    (this@apply as IGCTextView).setTextColor(ContextCompat.getColor(ctx, R.color.dd_base_text_sub))
                    setBackgroundResource(R.drawable.post_answer_btn_disable_drawable)
                }
            }
        }
    }

    /**
     * Both this class's reference and the base class's reference are set here, from the same
     * argument.
     */
    fun attachPresenter(presenter: AnswerContract.Presenter?) {
        this.answerPresenter = presenter
        super.setPresenter(presenter)
    }

    // Re-evaluates the edge shadows whenever the option list is laid out again
    private fun addLayoutListener() {
        // The flag is set only once the recycler is found. A call made before the view exists
        // therefore leaves it false, and a later call can still register the listener.
        if (listenerAdded) return

        viewHelper?.contentView?.findViewById<RecyclerView>(R.id.answerRecycler)?.let {
            listenerAdded = true
            it.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    updateShadows()
                }
            })
        }
    }

    /**
     * Shows both shadows when the options, at 74dp each, need more space than the recycler's
     * width. For example, if 74dp is 148px, 5 options need 740px, which is more than a 720px
     * recycler, so the shadows show; 4 options need 592px, so they are hidden. With no question or
     * a null list the count is 0, so the shadows are hidden.
     */
    private fun updateShadows() {
        var optionCount = question?.optionList?.size ?: 0
        viewHelper?.contentView?.findViewById<RecyclerView>(R.id.answerRecycler)?.let {
            val recyclerWidth = it.width
            if (optionCount * SizeUtils.dp2px(74f) > recyclerWidth) {
                viewHelper?.contentView?.findViewById<ImageView>(R.id.leftShadow)?.visibility = View.VISIBLE
                viewHelper?.contentView?.findViewById<ImageView>(R.id.rightShadow)?.visibility = View.VISIBLE
            } else {
                viewHelper?.contentView?.findViewById<ImageView>(R.id.leftShadow)?.visibility = View.GONE
                viewHelper?.contentView?.findViewById<ImageView>(R.id.rightShadow)?.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
