/*
 * Adapts a DownLoadCommonDialog click listener to one Boolean callback: cancel passes false and
 * confirm passes true.
 */
package com.quarizo.libdownload.core

import com.quarizo.libbase.widget.dialog.DownLoadCommonDialog

/**
 * 自定义弹窗监听
 */
class DialogConfirmListener(private val callback: (Boolean) -> Unit) :
    DownLoadCommonDialog.DownLoadClick {
    override fun cancel() {
        callback(false)
    }

    override fun confirm() {
        callback(true)
    }
}
