/*
 * A shared error callback whose check step has an empty body, so each Throwable passed in ends
 * there with no effect.
 */
package com.quarizo.feature.live.liveroom.view

object LiveRoomErrorCheckFunction : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        checkError(p1)
    }

    /**
     * 错误检测
     *
     * @param it 错误
     */
    private fun checkError(it: Throwable?) {

    }
}
