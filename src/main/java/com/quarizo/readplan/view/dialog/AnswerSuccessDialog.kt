/*
 * Non-cancelable dialog shown after a successful answer upload, built from the
 * ReadPlanUploadAnswerBean. bindViews picks the body text from isFirst, shows a streak line from
 * three correct answers in a row, and shows an all-right line when every topic was answered
 * correctly. The base calls bindViews from onStart, so these values are applied each time the
 * dialog starts. btnDone dismisses the dialog and then calls funDone.
 */
package com.quarizo.readplan.view.dialog

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanUploadAnswerBean
import com.quarizo.setRepeatClick
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AnswerSuccessDialog(context: Context, private val isFirst: Boolean, private val bean: ReadPlanUploadAnswerBean, private val funDone: () -> Unit) : BaseReadPlanDialog(context, false) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_read_plan_answer_success
    }

    override fun getTopLottieAnimView(): LottieAnimationView? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14136, arrayOfNulls<Class<*>>(0), LottieAnimationView::class.java)
        if (result.isSupported) {
            return result.result as LottieAnimationView?
        }
        return findViewById<LottieAnimationView>(R.id.topLottieAnimView)
    }

    override fun bindViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14137, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        findViewById<IGCTextView>(R.id.btnDone).setRepeatClick {
            dismiss()
            funDone.invoke()
        }
        // isFirst chooses between two fixed texts, so a first-time result is worded differently
        // from a repeated one.
        findViewById<IGCTextView>(R.id.dialogContent).text = if (isFirst) "获得能量" else "您已获得能量"
        // The streak line needs at least three in a row: continueCorrectCount 3 shows it with 3 in
        // the text, while 2 hides it with GONE so it takes no space.
        if (bean.continueCorrectCount >= 3) {
            findViewById<IGCTextView>(R.id.continueDescText).visibility = View.VISIBLE
            findViewById<IGCTextView>(R.id.continueDescText).text = "连续答对${bean.continueCorrectCount}题"
        } else {
            findViewById<IGCTextView>(R.id.continueDescText).visibility = View.GONE
        }
        // All-right means correctCount equals topicList.size, for example 5 of 5. With 4 of 5 the
        // line is hidden, and an empty topicList with correctCount 0 also counts as a match.
        if (bean.correctCount == bean.topicList.size) {
            findViewById<IGCTextView>(R.id.allRightDescText).visibility = View.VISIBLE
        } else {
            findViewById<IGCTextView>(R.id.allRightDescText).visibility = View.GONE
        }
    }
}
