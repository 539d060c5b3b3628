/*
 * Share kinds of a web page with their integer codes, from 0 for a link through 3 for a mini
 * program.
 */
package com.quarizo.juvenile.business.h5.model.bean

/**
 * 分享类型及其数值
 */
enum class WebShareType(private val value: Int) {
    TYPE_URL(0),
    TYPE_IMAGE(1),
    TYPE_AUDIO(2),
    TYPE_MINI_PROGRAM(3);

    /**
     * Returns the integer code carried in WebShareBean.shareType; TYPE_URL is 0.
     */
    fun getValue(): Int {
        return value
    }
}
