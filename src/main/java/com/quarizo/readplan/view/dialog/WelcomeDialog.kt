/*
 * General dialog whose title, content and button each hide when their text is null or empty and
 * show that text otherwise. It passes cancelable to the base, so back and outside-tap dismissal
 * follow the caller's choice. The button, when shown, runs onClickFun if one was given and then
 * dismisses the dialog.
 */
package com.quarizo.readplan.view.dialog

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.setRepeatClick
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Every text defaults to empty, so WelcomeDialog(context) alone hides all three sections.
 */
class WelcomeDialog(context: Context,
                    private val title: String? = "",
                    private val content: String? = "",
                    private val button: String? = "",
                    private val cancelable: Boolean = true,
                    private val onClickFun: (() -> Unit)? = null
) : BaseReadPlanDialog(context,cancelable) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_read_plan_common
    }

    override fun getTopLottieAnimView(): LottieAnimationView? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14145, arrayOfNulls<Class<*>>(0), LottieAnimationView::class.java)
        if (result.isSupported) {
            return result.result as LottieAnimationView?
        }
        return findViewById<LottieAnimationView>(R.id.topLottieAnimView)
    }

    override fun bindViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14146, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Each section sets its visibility in both branches, so the result never depends on the
        // layout's default visibility.
        if (title.isNullOrEmpty()) findViewById<IGCTextView>(R.id.dialogTitle).visibility = View.GONE
        else {
            findViewById<IGCTextView>(R.id.dialogTitle).visibility = View.VISIBLE
            findViewById<IGCTextView>(R.id.dialogTitle).text = title
        }
        if (content.isNullOrEmpty()) findViewById<IGCTextView>(R.id.dialogContent).visibility = View.GONE
        else {
            findViewById<IGCTextView>(R.id.dialogContent).visibility = View.VISIBLE
            findViewById<IGCTextView>(R.id.dialogContent).text = content
        }
        // An empty or null button text leaves the button hidden with no click handler attached.
        if (button.isNullOrEmpty()) findViewById<IGCTextView>(R.id.dialogButton).visibility = View.GONE
        else {
            findViewById<IGCTextView>(R.id.dialogButton).visibility = View.VISIBLE
            findViewById<IGCTextView>(R.id.dialogButton).text = button
            // Unlike the answer dialogs, the callback runs before dismiss(). A null onClickFun
            // makes the button simply close the dialog.
            findViewById<IGCTextView>(R.id.dialogButton).setRepeatClick {
                onClickFun?.invoke()
                dismiss()
            }
        }
    }
}
