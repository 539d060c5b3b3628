/*
 * Shows the coupon usage rules in a dialog: createDialog inflates passport_dialog_coupon_use,
 * makes the close icon dismiss the dialog, and fills a scrollable text view with the rule text
 * from ManagerRegistry's cached object. Every overridden method except onDestroyView first asks
 * PatchProxy whether changeQuickRedirect supplies a patched version. If so, it returns that result
 * and skips its own body.
 */
package com.quarizo.comppassport.ui.coupon

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.quarizo.ViewClickHelper
import com.quarizo.comppassport.R
import com.quarizo.libbase.widget.dialog.AnimatedDialogFragment
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.HashMap

class CouponRuleDialog : AnimatedDialogFragment() {


    companion object {
        /**
         * Starts null. PatchProxy reads it on each proxied call below to decide whether a patched
         * method applies.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2712, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Dismissing with state loss allowed avoids an exception when the back press comes after
        // the fragment's state was saved.
        dismissAllowingStateLoss()
    }

    override fun createDialog(bundle: Bundle?, dialog: Dialog): Dialog {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bundle, dialog), this, changeQuickRedirect, false, 2713, arrayOf<Class<*>>(Bundle::class.java, Dialog::class.java), Dialog::class.java)
        if (result.isSupported) return result.result as Dialog
        // Inflated with no parent and then attached as the dialog's whole content below.
        val contentView = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.passport_dialog_coupon_use, null)

        dialog.setContentView(contentView)

        val closeIcon = contentView.findViewById<View>(R.id.closeIcon)
        ViewClickHelper.setClickListener(closeIcon) { dismissAllowingStateLoss() }

        contentView.findViewById<IGCTextView>(R.id.content).apply {
            // The movement method lets the TextView scroll long rule text by itself, with no
            // ScrollView around it.
            movementMethod = ScrollingMovementMethod.getInstance()
            // If the fragment has no context, for example when detached, the text keeps the
            // layout's default.
            this@CouponRuleDialog.context?.let {
                text = ManagerRegistry.getCachedG(it).getCouponUseRule() + "\n"
            }
        }

        return dialog
    }

    private var viewCache: HashMap<Any, Any>? = null

    override fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2715, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the cache is emptied only once the view is torn down.
        this.clearViewCache()
    }
}
