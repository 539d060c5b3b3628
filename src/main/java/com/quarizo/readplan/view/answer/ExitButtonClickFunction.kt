/*
 * Handles clicks on the answer screen's exit button by asking for confirmation through
 * ConfirmDiscardDialog. Only when the user confirms does it stop the activity's bgmManager and
 * finish ReadPlanAnswerActivity.
 */
package com.quarizo.readplan.view.answer

import android.view.View
import com.quarizo.readplan.view.dialog.ConfirmDiscardDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExitButtonClickFunction(private val activity: ReadPlanAnswerActivity) : Function1<View, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 14114, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // stop() runs before finish(), so bgmManager is stopped while the activity is still
        // running.
        ConfirmDiscardDialog(activity.self()) {
            activity.bgmManager.stop()
            activity.finish()
        }.show()
    }
}
