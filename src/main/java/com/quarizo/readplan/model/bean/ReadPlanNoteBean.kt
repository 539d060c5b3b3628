/*
 * Wraps one nullable note string; the companion holds only the patch redirect field.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect

@Keep
class ReadPlanNoteBean(val note: String?) {
    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
