/*
 * Shows a centered dialog as wide as the screen, with a transparent window background and the
 * content behind it dimmed to 40%. The exit button runs the caller's exitAction and then
 * dismisses. The continue button only dismisses.
 */
package com.quarizo.componentanswer.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.quarizo.click
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.getScreenWidthPixels
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExitDialog(context: Context, private val exitAction: () -> Unit) : Dialog(context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports this call as supported, onCreate returns before super.onCreate
        // and setContentView, so none of the window or button setup below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 2153, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported)
            return
        super.onCreate(savedInstanceState)
        setContentView(com.quarizo.componentanswer.R.layout.dialog_answer_exit_tip)
        // Uses the screen's full pixel width instead of the dialog theme's default width.
        this.window?.attributes?.width = this.context.getScreenWidthPixels()
        this.window?.setBackgroundDrawableResource(com.quarizo.componentanswer.R.color.transparent)
        this.window?.attributes?.gravity = Gravity.CENTER
        window?.setDimAmount(0.4f)
        val exitButton = findViewById<IGCTextView>(com.quarizo.componentanswer.R.id.exitButton)
        exitButton.click{
            // exitAction runs before dismiss, so the callback fires while the dialog is still
            // showing.
            exitAction()
            this@ExitDialog.dismiss()
        }
        val continueButton = findViewById<IGCTextView>(com.quarizo.componentanswer.R.id.continueButton)
        continueButton.click{
            this@ExitDialog.dismiss()
        }
    }
}
