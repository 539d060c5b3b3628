/*
 * Share dialog screen that only adds a white navigation bar on top of its superclass's setup. If
 * the static $ddIncementalChange hook says onCreate needs a patch, the call goes to the hook
 * instead, and neither step runs.
 */
package com.quarizo.libbase.utils.share

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import com.quarizo.libbase.BaseResourceIds
import com.luojilab.ddfix.patchbase.DDIncementalChange
import com.luojilab.share.ShareDialogActivity

/**
 * @description: 分享的弹框页面
 */

class DdShareActivity : ShareDialogActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val change = `$ddIncementalChange`
        if (change != null && change.isNeedPatch(this, -641568046,
                arrayOf<Any?>(savedInstanceState))) {
            change.accessDispatch(this, -641568046,
                    *arrayOf<Any?>(savedInstanceState))
        } else {
            super.onCreate(savedInstanceState)
            // navigationBarColor exists only from API 21, so older devices keep the default bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.navigationBarColor = ContextCompat.getColor(this, BaseResourceIds.color.white)
            }
        }
    }

    companion object {

        @JvmField
        var `$ddIncementalChange`: DDIncementalChange? = null
    }
}
