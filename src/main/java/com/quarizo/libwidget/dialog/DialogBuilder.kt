/*
 * Builds a CustomDialog whose body is filled in by subclasses. build() inflates a shared root
 * layout and hands its inner LinearLayout to populate(), then attaches the root and applies the
 * cancel flags given to the constructor. Each build() call creates a fresh dialog and fresh views,
 * and overwrites the stored references.
 */
package com.quarizo.libwidget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quarizo.libwidget.R
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class DialogBuilder {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var rootView: ConstraintLayout
    private lateinit var dialogView: LinearLayout
    private lateinit var dialog: CustomDialog

    private val context: Context
    private var cancelable: Boolean = false
    private var canceledOnTouchOutside: Boolean = false

    @SuppressLint("InflateParams")
    fun build(): CustomDialog {
        // When a patch registered in changeQuickRedirect supports this method, its result is
        // returned and none of the building below runs.
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12403, arrayOfNulls<Class<*>>(0), CustomDialog::class.java)
        return if (patch.isSupported) {
            patch.result as CustomDialog
        } else {
            dialog = CustomDialog(this.context)
            val dialogContext = dialog.context
            val inflater = AutoPointInflater.wrap(LayoutInflater.from(dialogContext))
            rootView = inflater.inflate(R.layout.igc_dialog_layout, null) as ConstraintLayout
            dialogView = rootView.findViewById(R.id.dialog) as LinearLayout
            // Subclasses fill dialogView before the root is attached to the dialog.
            this.populate(dialog, dialogView, dialogContext)
            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the
            // content spans the dialog's width and is only as tall as its children.
            dialog.addContentView(rootView, ViewGroup.LayoutParams(-1, -2))
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            this.dialog
        }
    }

    /**
     * Receives the dialog's own context, not the one passed to the constructor.
     */
    abstract fun populate(dialog: CustomDialog, parent: ViewGroup, context: Context)


    constructor(baseContext: Context, mCancelable: Boolean, mCanceledOnTouchOutside: Boolean) {
        this.context = baseContext
        this.cancelable = mCancelable
        this.canceledOnTouchOutside = mCanceledOnTouchOutside
    }
}
