/*
 * Shows a star rating bar and a note field for one class schedule: the user either submits a new
 * rating or views an existing one read-only. onCreate sets up the toolbar and text counter,
 * registers handlers for view-model events, then requests the rating status. The status reply
 * picks the mode: already rated locks the inputs and loads the saved note and stars; not rated
 * shows Cancel/Submit and the keyboard. A successful submit returns RESULT_OK and closes the
 * screen. subscribe() runs before obtainData(), so the handlers are registered before the status
 * request is made.
 */
package com.quarizo.complive.view.chineseclass

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.LiveDetailAfterClassStatusBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRatingBean
import com.quarizo.complive.util.getErrorMessage
import com.quarizo.complive.viewmodel.chineseclasssecond.ChineseClassRatingViewModel
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.utils.ToastUtil
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_chinese_class_rating.*

@RouteNode(path = "/chineseclass/liveclass/evaluate", desc = "语文课评价打分")
class ChineseClassRatingActivity : LiveDataBaseActivity() {
    // These strings are the event keys that the handlers below pass to subscribe/subscribeNoStatus
    // and postEvent; the two status numbers are compared with remarkStatus.
    companion object {
        val enableCommentEvent = "EVENT_STATUE_ENABLE_COMMENT"
        val disableCommentEvent = "EVENT_STATUE_DISABLE_COMMENT"
        val postingCommentEvent = "EVENT_POSTING_COMMENT"
        val postCommentSuccessEvent = "EVENT_POST_COMMENT_SUCCESS"
        val obtainCommentStatueEvent = "EVENT_OBTAIN_COMMENT_STATUE"
        val obtainCommentInfoEvent = "EVENT_OBTAIN_COMMENT_INFO"

        /**
         * 未评价
         */
        var STATUE_NOT_COMMENT = 1

        /**
         * 已评价
         */
        var STATUE_COMMENTED = 2
    }


    // Built on first use, which is the first call in subscribe().
    private val mRatingViewModel by lazy { obtainViewModel(this, ChineseClassRatingViewModel::class.java) }
    // Characters left out of 200, recalculated after each edit of the note.
    var remaintCount = 0
    // Stays empty unless the intent carries "params_uuid".
    var scheduleId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chinese_class_rating)


        // The slide-in here pairs with the slide-out played in finish().
        overridePendingTransition(com.quarizo.libbase.R.anim.activity_translate_in, com.quarizo.libbase.R.anim.common_none);

        initView()
        subscribe()
        obtainData()
    }


    fun obtainData() {
        // Without the extra, the status request still goes out with an empty id; with an empty
        // extra value, the screen closes before any request.
        if (intent.hasExtra("params_uuid")) {
            scheduleId = intent.getStringExtra("params_uuid")
            if (TextUtils.isEmpty(scheduleId)) {
                finish()
                return
            }
        }

        mRatingViewModel.obtainRatingStatue(scheduleId)
    }


    fun initView() {

        initStatusAndNavigationBar(0, parentToolbar)
        parentToolbar.mainTitle = "课程评价"
        parentToolbar.setLeftTitleClickListener {
            closeKeyboard()
            finish()
        }
        parentToolbar.setRightTitleClickListener {
            // A rating of 0 means no star was chosen, so submitting is refused with a toast.
            if (ratingBar.rating == 0F) {
                ToastUtil.showMessage("请评价之后再提交")
                return@setRightTitleClickListener
            }
            // The rating is truncated to a whole number (3.5 becomes "3"), and the note is sent
            // even when empty.
            mRatingViewModel.postRatingInfo(scheduleId, ratingBar.rating.toInt().toString(), etvContent.text.toString())
        }

        etvContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // For example, 150 typed characters leave 50; the value goes negative past 200
                // unless the layout limits input.
                remaintCount = 200 - editable.length
                tvTextCount.text = remaintCount.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }


    fun subscribe() {

        subToMain(mRatingViewModel.subscribeNoStatus<String>(enableCommentEvent)) {
            parentToolbar.leftTitle = "取消"
            parentToolbar.rightTitleText = "提交"
            showKeyboard(etvContent)
        }
        subToMain(mRatingViewModel.subscribeNoStatus<String>(disableCommentEvent)) {
            parentToolbar.mTxtRightTitle.visibility = View.GONE
        }
        subToMain(mRatingViewModel.subscribeNoStatus<String>(postingCommentEvent)) {
            showLoading()
        }
        // hideLoading runs first so the spinner from the posting event is dismissed on both
        // success and error.
        subToMain(mRatingViewModel.subscribe<EmptyResponse>(postCommentSuccessEvent)) {
            hideLoading()
            if (it is SuccessModel) {
                ToastUtil.showResToast(R.string.tip_chinese_class_rating_success)
                closeKeyboard()
                parentToolbar.mTxtRightTitle.visibility = View.GONE
                parentToolbar.mTextLeftTitle.visibility = View.GONE
                etvContent.isEnabled = false
                // The height is changed in place, so assigning the params back is what makes the
                // view relayout at its new size.
                etvContent.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                etvContent.layoutParams = etvContent.layoutParams
                ratingBar.setIsIndicator(true)
                parentToolbar.setLeftIconOnClickListerner {
                    finish()
                }
                // Tells the caller that a rating was saved; finish follows at once.
                setResult(RESULT_OK)
                finish()
            } else if (it is ErrorModel) {
                ToastUtil.showMessage(it.error.getErrorMessage())
            }
        }


        subToMain(mRatingViewModel.subscribe<LiveDetailAfterClassStatusBean>(obtainCommentStatueEvent)) {
            if (it is SuccessModel) {
                // Already rated: hide Submit, fetch the saved note and stars, and make the note
                // and rating bar read-only with no counter.
                if (it.data.remarkStatus == STATUE_COMMENTED) {
                    mRatingViewModel.postEvent(disableCommentEvent, "")
                    mRatingViewModel.getCommentInfo(scheduleId)
                    etvContent.isEnabled = false
                    etvContent.isEnabled = false
                    etvContent.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    etvContent.layoutParams = etvContent.layoutParams
                    ratingBar.setIsIndicator(true)
                    tvTextCount.visibility = View.GONE


                } else if (it.data.remarkStatus == STATUE_NOT_COMMENT) {

                    mRatingViewModel.postEvent(enableCommentEvent, "")
                }
            } else if (it is ErrorModel) {
                // Without a status, neither mode can be chosen, so the screen closes after the
                // message.
                ToastUtil.showMessage(it.error.getErrorMessage())
                finish()
            }
        }

        subToMain(mRatingViewModel.subscribe<ChineseClassRatingBean>(obtainCommentInfoEvent)) {
            if (it is SuccessModel) {
                // An empty saved note hides the field instead of showing a blank box.
                if (TextUtils.isEmpty(it.data.note)) {
                    etvContent.visibility = View.GONE
                } else {
                    etvContent.setText(it.data.note.toString())
                }
                // numStars is set to the saved value so every shown star is filled (4 gives four
                // full stars); any conversion exception is ignored, leaving the bar as it was.
                try {
                    it.data?.apply {
                        remarkStar?.let {
                            ratingBar.numStars = it.toInt()
                            ratingBar.rating = it.toFloat()
                        }
                    }
                } catch (e: Exception) {
                }
            } else if (it is ErrorModel) {
                ToastUtil.showMessage(it.error.getErrorMessage())
            }
        }
    }

    // Every close, including from the toolbar and after a submit, plays the slide-out animation.
    override fun finish() {
        super.finish()
        overridePendingTransition(com.quarizo.libbase.R.anim.common_none, com.quarizo.libbase.R.anim.activity_translate_out)
    }

    override fun showMiniBar(): Boolean = false
}
