/*
 * An RxJava consumer for a permission request result: it reads the value as a Boolean and shows
 * the permission toast only when the result is false.
 */
package com.quarizo.feature.live.liveroom.view

import com.quarizo.feature.live.R
import com.quarizo.libbase.utils.ToastUtil
import io.reactivex.functions.Consumer

object LiveRoomPermissionConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
        onPermissionResult(t as Boolean)
    }

    /**
     * 得到权限回调
     *
     * @param it 是否拿到权限
     */
    private fun onPermissionResult(it: Boolean) {
        if (!it) ToastUtil.showResToast(R.string.live_permission)
    }
}
