/*
 * Builds a homework card inside a RelativeLayout from one inflated layout, showing a title, a
 * deadline, rich-text content and a toggle that switches the content between a fixed collapsed
 * height and full height. bind() drives everything: it first resets the toggle state, then fills
 * the views from a SubjectiveExerciseDryBean and picks one of three button/visibility states from
 * its state and isOverdue fields. expandStatue and homeWorkContent are shared between bind,
 * expandSwitch and revertStatus, so the toggle always redraws the most recently set content.
 */
package com.quarizo.exercises.widgets.richtext

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseDryBean
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseTitleContentBean
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.utils.getDp
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import kotlinx.android.synthetic.main.comp_exercises_richtext_inner.view.*

/**
 * 课后作业
 */
class HomeWorkTextView : RelativeLayout {

    // The two values expandStatue takes; expandSwitch flips between them and revertStatus forces
    // CLOSE.
    val expandStatue_CLOSE = 0

    val expandStatue_EXPAND = 1

    //收起时为指定高度，展开后为wrap_content
    var expandStatue = expandStatue_CLOSE

    var homeWorkDryData: SubjectiveExerciseDryBean? = null

    // Supplied through bind and called after each toggle, including the programmatic one in
    // enableDoWork.
    var expandClickListener: OnClickListener? = null

    // Kept so that the resize steps can reapply the same rich text after changing the height.
    var homeWorkContent = ""

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        addView(
            AutoPointInflater.wrap(LayoutInflater.from(context))
                .inflate(R.layout.comp_exercises_richtext_inner, null),
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        // Tracks the click, toggles the height, and only then tells the outer listener, so that
        // listener sees the new state.
        tvExpand.setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
            expandSwitch()
            expandClickListener?.onClick(tvExpand)
        }
    }

    fun bind(
        data: SubjectiveExerciseDryBean?,
        expandClickListener: OnClickListener?
    ) {
        // Runs before the new content is set, so it redraws the previous content once; setContent
        // below replaces it.
        revertStatus()

        setHomeWorkTitle(data?.workName.toString())
        homeWorkDryData = data
        // Must be assigned before the state branch, because enableDoWork fires a click that calls
        // this listener.
        this.expandClickListener = expandClickListener

        data?.lastTime?.let {
            // lastTime is a string; it is parsed as a Long and passed to FormatUtils.formatDate.
            var time = java.lang.Long.parseLong(it)
            tvEndTime.text = "截止时间: ${FormatUtils.formatDate(time)}"
        }

        data?.contents?.let {
            // Only the first content entry is shown; an empty list gives null and leaves the old
            // text in place.
            var contentBean = it.firstOrNull() as SubjectiveExerciseTitleContentBean?
            contentBean?.let {
                var content = it.content
                setContent(content.toString())
            }
        }

        // state 1 means done; otherwise isOverdue 0 allows the work and any other value, or an
        // exception while reading it, shows the timed-out state.
        data?.state?.let {
            if (it == 1) {
                doneWork()
            } else {
                try {
                    if (data.isOverdue == 0) {
                        enableDoWork()
                    } else {
                        disableDoWork()
                    }
                } catch (e: Exception) {
                    disableDoWork()
                }
            }
        }
    }

    /**
     * 还原到初始状态,重复利用时可以用到
     */
    private fun revertStatus() {
        expandStatue = expandStatue_CLOSE
        tvExpand.text = resources.getString(R.string.comp_exercise_expand)
        var expandLayoutParams = tvHomeWorkContent.layoutParams as LayoutParams
        // The collapsed height, the same value expandSwitch uses when closing.
        expandLayoutParams.height = "50".toInt().getDp()
        tvHomeWorkContent.layoutParams = expandLayoutParams
        tvHomeWorkContent.setRichText(homeWorkContent)
        // Returns the content to its top after the height change.
        tvHomeWorkContent.scrollTo(0, 0)
    }

    fun setContent(content: String) {
        homeWorkContent = content
        tvHomeWorkContent.setRichText(homeWorkContent)
        // Makes links in the rich text clickable.
        tvHomeWorkContent.movementMethod = LinkMovementMethod.getInstance()

        tvHomeWorkContent.isVerticalScrollBarEnabled = false

        // Opens the viewer with only the tapped image, so the selected index is always 0.
        tvHomeWorkContent.setOnRichTextImageClickListener { mList, position ->
            val list = ArrayList<BigImageItemData>()
            list.add(BigImageItemData(mList[position].toString(), ""))
            val bigImageBean = BigImageBean.Builder()
                .selectedIndex(0)
                .data(list)
                .id(null)
                .audioType(null)
                .isNeedQRCode(false)
                .setHideDown(true)
                .setHideShare(true)
                .build()
            PhotoPagerActivity.start(context, bigImageBean)
        }
    }

    private fun expandSwitch() {
        val expandLayoutParams = tvHomeWorkContent.layoutParams as LayoutParams
        when {
            expandStatue == expandStatue_CLOSE -> {
                expandStatue = expandStatue_EXPAND
                tvExpand.text = resources.getString(R.string.comp_exercise_close)
                expandLayoutParams.height = LayoutParams.WRAP_CONTENT
            }
            expandStatue == expandStatue_EXPAND -> {
                expandStatue = expandStatue_CLOSE
                tvExpand.text = resources.getString(R.string.comp_exercise_expand)
                expandLayoutParams.height = "50".toInt().getDp()
            }
        }
        tvHomeWorkContent.layoutParams = expandLayoutParams
        // Reapplies the text after the height change, then scrolls back to the top.
        tvHomeWorkContent.setRichText(homeWorkContent)
        tvHomeWorkContent.scrollTo(0, 0)
    }

    private fun setHomeWorkTitle(title: String?) {
        tvHomeWorkTitle.text = title
    }

    private fun enableDoWork() {
        btnDoExercise.visibility = View.GONE
        tvEndTime.visibility = View.GONE
        homeworkDivider.visibility = View.GONE
        tvExpand.visibility = View.GONE
        // performClick runs the listener even though tvExpand is now hidden; after revertStatus
        // the state is CLOSE, so this expands the content to full height.
        tvExpand.performClick()
    }

    private fun disableDoWork() {
        btnDoExercise.visibility = View.VISIBLE
        tvEndTime.visibility = View.VISIBLE
        // The button stays visible but disabled with the timed-out text; its click listener only
        // records tracking.
        btnDoExercise.text = resources.getString(R.string.comp_exercise_do_time_out)
        btnDoExercise.isEnabled = false
        btnDoExercise.setBackgroundResource(R.drawable.bg_fill_e6e6e6_radius_100)
        btnDoExercise.setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
        }

        homeworkDivider.visibility = View.VISIBLE
        tvExpand.visibility = View.VISIBLE
    }

    private fun doneWork() {
        btnDoExercise.visibility = View.GONE
        tvEndTime.visibility = View.GONE
        btnDoExercise.setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
        }
        homeworkDivider.visibility = View.GONE
        // Unlike enableDoWork, the toggle stays visible here and the content stays collapsed.
        tvExpand.visibility = View.VISIBLE
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
