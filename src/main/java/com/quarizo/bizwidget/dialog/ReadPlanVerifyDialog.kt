/*
 * A Dialog that shows details from a ReadPlanVerifyBean, with a main button, a secondary button
 * and a close button. onCreate sets the layout and configures the window to full screen width,
 * centered, with a transparent background and dimmed surroundings. It then calls bindViews, which
 * fills the message and cover image and picks the button setup from readPlanPurchased. In both
 * cases the main button opens readPlanRouterURL and dismisses. The secondary button, which runs
 * originClick, is shown only when readPlanPurchased is not 1. The close button only dismisses.
 */
package com.quarizo.bizwidget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbizwidget.R
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.models.course.ReadPlanVerifyBean
import com.quarizo.utils.getScreenWidthPixels
import com.quarizo.setOnHoldClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * originClick is invoked only from the secondary button, and the dialog is dismissed right after
 * it.
 */
class ReadPlanVerifyDialog(context: Context, private val readPlanBean: ReadPlanVerifyBean, private val originClick: () -> Unit) : Dialog(context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 452, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_read_plan_verify)
        // Width and gravity are written onto the window's attributes. The transparent background
        // removes the default dialog frame, so the layout spans the screen width.
        this.window?.attributes?.width = context.getScreenWidthPixels()
        this.window?.setBackgroundDrawableResource(R.color.transparent)
        this.window?.attributes?.gravity = Gravity.CENTER
        // Darkens the content behind the dialog by 40 percent.
        this.window?.setDimAmount(.4f)
        // Must run after setContentView, since findViewById searches that layout.
        bindViews()
    }

    private fun bindViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 453, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        //文案
        findViewById<IGCTextView>(R.id.messageTextView).text = readPlanBean.advertise
        //封面
        findViewById<DDImageView>(R.id.topImageView).setImageUrl(readPlanBean.readPlanCoverUrl)
        //次要按钮
        findViewById<IGCTextView>(R.id.subButton).text = "\u7ee7\u7eed\u8d2d\u4e70\u672c\u8bfe\u7a0b"
        // This listener is attached in both cases. It can only be tapped when the branch below
        // leaves subButton visible.
        findViewById<IGCTextView>(R.id.subButton).setOnHoldClickListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 454, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setOnHoldClickListener
            }
            originClick()
            dismiss()
        }

        //关闭按钮
        findViewById<ImageView>(R.id.btnClose).setOnHoldClickListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 455, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setOnHoldClickListener
            }
            dismiss()
        }
        // A null value, or any value whose toInt() is not 1 (e.g. 0 or 2), takes the else branch.
        // Only a value of 1 takes this one.
        if (readPlanBean.readPlanPurchased != null && 1 == readPlanBean.readPlanPurchased!!.toInt()) {
            //主要按钮
            findViewById<IGCTextView>(R.id.mainButton).text = "\u7acb\u5373\u53bb\u5b66\u4e60"
            //主要按钮的点击事件
            findViewById<IGCTextView>(R.id.mainButton).setOnHoldClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 456, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return@setOnHoldClickListener
                }
                // Both branches open the same readPlanRouterURL. They differ only in the main
                // button's label and the secondary button's visibility.
                RouterHelper.openUrl(context, readPlanBean.readPlanRouterURL)
                dismiss()
            }
            // Hiding subButton here means originClick cannot be reached in this case.
            findViewById<IGCTextView>(R.id.subButton).visibility = View.GONE
        } else {
            findViewById<IGCTextView>(R.id.mainButton).text = "\u70b9\u51fb\u7acb\u5373\u4e86\u89e3"
            //主要按钮的点击事件
            findViewById<IGCTextView>(R.id.mainButton).setOnHoldClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 457, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return@setOnHoldClickListener
                }
                RouterHelper.openUrl(context, readPlanBean.readPlanRouterURL)
                dismiss()
            }
            // Set explicitly, so visibility does not depend on the layout's default.
            findViewById<IGCTextView>(R.id.subButton).visibility = View.VISIBLE
        }
    }
}
