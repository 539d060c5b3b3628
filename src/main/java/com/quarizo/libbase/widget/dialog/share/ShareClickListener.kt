/*
 * Callback a share dialog uses to report which channel was tapped.
 */
package com.quarizo.libbase.widget.dialog.share

import android.view.View

interface ShareClickListener {
    /**
     * 当具体某个具体渠道被点击的时候回调
     */
    fun onShareClick(view: View?, channel: Int)
}
