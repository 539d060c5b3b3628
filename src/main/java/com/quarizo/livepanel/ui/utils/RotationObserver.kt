/*
 * A ContentObserver built without a Handler that forwards each onChange call to an optional
 * rotation-setting listener and skips it when none is set.
 */
package com.quarizo.livepanel.ui.utils

import android.database.ContentObserver

class RotationObserver protected constructor() : ContentObserver(null) {
    private var listener: OnRotationSettingChangedListener? = null
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        listener?.onRotationSettingChanged()
    }

    interface OnRotationSettingChangedListener {
        fun onRotationSettingChanged()
    }
}
