/*
 * Confirmation dialog for discarding answers, built on BaseReadPlanDialog with the answer-exit
 * layout. bindViews writes the constructor's message and button labels into that layout and hooks
 * both buttons through ViewClickHelper.setRepeatClick. Confirm closes the dialog and then runs
 * funFinish, while cancel only closes it.
 */
package com.quarizo.readplan.view.dialog

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.quarizo.ViewClickHelper
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R

/**
 * The three texts have defaults and funFinish comes last, so a caller can pass just a context and
 * a trailing lambda.
 */
class ConfirmDiscardDialog(
    context: Context,
    private val contentText: String = "确定要放弃答题？",
    private val positiveButtonText: String = "确定",
    private val negativeButtonText: String = "取消",
    private val funFinish: () -> Unit,
) : BaseReadPlanDialog(context, false) {

    override fun getLayoutId(): Int = R.layout.dialog_read_plan_answer_exit

    override fun getTopLottieAnimView(): LottieAnimationView? {
        return findViewById(R.id.topLottieAnimView)
    }

    override fun bindViews() {
        val confirmView = findViewById<IGCTextView>(R.id.btnConfirm)
        ViewClickHelper.setRepeatClick(confirmView, listener = ConfirmClickListener(this))
        val cancelView = findViewById<IGCTextView>(R.id.btnCancel)
        ViewClickHelper.setRepeatClick(cancelView, listener = CancelClickListener(this))
        // These assignments replace whatever text the layout gives these three views.
        findViewById<IGCTextView>(R.id.dialogContent).text = contentText
        findViewById<IGCTextView>(R.id.btnConfirm).text = positiveButtonText
        findViewById<IGCTextView>(R.id.btnCancel).text = negativeButtonText
    }

    /**
     * Keeps a reference to the dialog so it can reach the private funFinish; the clicked view v is
     * ignored.
     */
    private class ConfirmClickListener(private val dialog: ConfirmDiscardDialog) :
        Function1<View, Unit> {
        override fun invoke(v: View) {
            // The dialog is dismissed before funFinish runs, so the callback runs with the dialog
            // already closed.
            dialog.dismiss()
            dialog.funFinish()
        }
    }

    private class CancelClickListener(private val dialog: ConfirmDiscardDialog) :
        Function1<View, Unit> {
        override fun invoke(v: View) {
            dialog.dismiss()
        }
    }
}
