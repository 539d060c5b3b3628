/*
 * An RxJava consumer for a failed permission request: any error it receives shows the same
 * permission toast as a denied result, and the error itself is not inspected.
 */
package com.quarizo.feature.live.liveroom.view

import com.quarizo.feature.live.R
import com.quarizo.libbase.utils.ToastUtil
import io.reactivex.functions.Consumer

object LiveRoomPermissionErrorConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
        onPermissionError(t as Throwable)
    }

    /**
     * 权限请求错误
     *
     * @param it 权限申请的错误
     */
    private fun onPermissionError(it: Throwable?) = ToastUtil.showResToast(R.string.live_permission)
}
