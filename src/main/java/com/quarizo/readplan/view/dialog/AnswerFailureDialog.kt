/*
 * Non-cancelable dialog that inflates dialog_read_plan_answer_failure into the base frame and
 * offers a retry button and an exit button. Because the base turns off back and outside-tap
 * cancelling, these two buttons are how the user leaves it. Each button dismisses the dialog and
 * then runs the caller's funRetry or funExit.
 */
package com.quarizo.readplan.view.dialog

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.setRepeatClick
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AnswerFailureDialog(context: Context, private val funExit: () -> Unit, private val funRetry: () -> Unit) : BaseReadPlanDialog(context, false) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_read_plan_answer_failure
    }

    override fun getTopLottieAnimView(): LottieAnimationView? {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // view lookup below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14132, arrayOfNulls<Class<*>>(0), LottieAnimationView::class.java)
        if (result.isSupported) {
            return result.result as LottieAnimationView?
        }
        return findViewById<LottieAnimationView>(R.id.topLottieAnimView)
    }

    override fun bindViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14133, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }

        // dismiss() comes before the callback, so a retry that reopens the flow or shows another
        // dialog does so with this one already closed.
        findViewById<IGCTextView>(R.id.btnRetry).setRepeatClick {
            dismiss()
            funRetry.invoke()
        }
        findViewById<IGCTextView>(R.id.btnExit).setRepeatClick {
            dismiss()
            funExit.invoke()
        }
    }
}
