/*
 * Builds a transparent-themed dialog that spans the window width and sits centred, and keeps its
 * own copy of the cancel flags alongside the platform ones. BindWxContent fills such a dialog with
 * an icon, title, action button and close link from a NotificationConfig, and dismisses it after
 * either click handler runs.
 */
package com.quarizo.libwidget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.quarizo.setRepeatClick
import com.quarizo.libwidget.R
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

/**
 *   居中的弹窗
 */
class CenterDialog(context: Context) : Dialog(context, R.style.Theme_Transparent) {
    private var cancelable = true
    private var canceledOnTouchOutside = true
    /**
     * Becomes true on any call to setCanceledOnTouchOutside, including the one made during
     * construction.
     */
    private var touchOutsideSet: Boolean = false

    /**
     * Runs after the field initialisers above, so the flags set by initDialog are not overwritten.
     */
    init {
        initDialog()
    }

    /**
     * 初始化Dialog属性
     */
    private fun initDialog() {
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
    }

    //设置Dialog宽度铺满Window并居中
    private fun applyWindowLayout() {
        val window = this.window ?: return
        val layoutParams = window.attributes
        // Applied in onCreate so the window's attributes exist; the dialog fills the width and is
        // centred.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        this.cancelable = flag
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        // Allowing outside-touch cancel implies the dialog is cancelable, so the local flag is
        // raised to match.
        if (cancel && !cancelable) {
            cancelable = true
        }
        canceledOnTouchOutside = cancel
        touchOutsideSet = true
    }

    override fun show() {
        super.show()
    }

    class BindWxContent(
            context: Context,
            cancelable: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            val config: NotificationConfig
    ) : DialogBuilder(context, cancelable, canceledOnTouchOutside) {
        override fun populate(dialog: CenterDialog, group: ViewGroup, context: Context) {
            // Inflated without attaching, then added to group at the end.
            val view: View = AutoPointInflater.wrap(LayoutInflater.from(context))
                    .inflate(R.layout.dialog_bind_wx, group, false)

            view.findViewById<ImageView>(R.id.ivIcon).setImageResource(config.dialogIcon)
            view.findViewById<IGCTextView>(R.id.tvTitle).setText(config.title)
            view.findViewById<IGCTextView>(R.id.btnText).setText(config.btnString)
            view.findViewById<LinearLayout>(R.id.llClick).setBackgroundResource(config.btnColor)
            view.findViewById<LinearLayout>(R.id.llClick).setRepeatClick {
                // The config callback runs before the dialog is dismissed.
                config.btnClick()
                dialog.dismiss()
            }

            view.findViewById<IGCTextView>(R.id.tvClose).setRepeatClick {
                // closeClick is optional; when it is null the link only dismisses the dialog.
                config.closeClick?.invoke()
                dialog.dismiss()
            }

            // The description and the button icon are revealed only when provided; otherwise their
            // views keep the visibility set in the layout.
            config.desc?.let {
                view.findViewById<IGCTextView>(R.id.tvDesc).apply {
                    visibility = View.VISIBLE
                    text = it
                }
            }
            config.btnIcon?.let { btnIcon ->
                view.findViewById<ImageView>(R.id.btnIcon).apply {
                    visibility = View.VISIBLE
                    setImageResource(btnIcon)
                }
            }
            group.addView(view)
        }

        /**
         * dialogIcon and btnIcon are used as image resource ids, and btnColor is used as a
         * background resource.
         */
        data class NotificationConfig(
                val dialogIcon: Int,
                val title: String,
                val desc: String?,
                val btnIcon: Int?,
                val btnString: String,
                val btnColor: Int,
                val btnClick: () -> Unit,
                val closeClick: (() -> Unit)?
        )


    }
}
