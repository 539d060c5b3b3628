/*
 * Declares five mini-player click events, all logged under the event name sndd_app_traffic. Each
 * method takes four strings that all have defaults, so a bare call such as clickAudioMiniBarPlay()
 * records even_type click, name 播放, module_name 按钮 and page_name 音频minibar.
 */
package com.quarizo.libbase.statistics.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

//下面五个是miniplayer迷你播放器
@EventName(name = "sndd_app_traffic")
interface ReportMiniBar {


    /**
     * The audio and video methods differ only in their page_name default, so overriding page_name
     * changes which minibar the record names.
     */
    fun clickAudioMiniBarPlay(
        @EventParam(key = "even_type") even_type: String = "click"
        , @EventParam(key = "name") name: String = "播放"
        , @EventParam(key = "module_name") module_name: String = "按钮"
        , @EventParam(key = "page_name") page_name: String = "音频minibar"
    )

    fun clickAudioMiniBarClose(
        @EventParam(key = "even_type") even_type: String = "click"
        , @EventParam(key = "name") name: String = "关闭"
        , @EventParam(key = "module_name") module_name: String = "按钮"
        , @EventParam(key = "page_name") page_name: String = "音频minibar"
    )

    fun clickAudioMiniBarJump(
        @EventParam(key = "even_type") even_type: String = "click"
        , @EventParam(key = "name") name: String = "跳转"
        , @EventParam(key = "module_name") module_name: String = "按钮"
        , @EventParam(key = "page_name") page_name: String = "音频minibar"
    )


    /**
     * The video minibar has jump and close methods but no play method.
     */
    fun clickVideoMiniBarJump(
        @EventParam(key = "even_type") even_type: String = "click"
        , @EventParam(key = "name") name: String = "跳转"
        , @EventParam(key = "module_name") module_name: String = "按钮"
        , @EventParam(key = "page_name") page_name: String = "视频minibar"
    )

    fun clickVideoMiniBarClose(
        @EventParam(key = "even_type") even_type: String = "click"
        , @EventParam(key = "name") name: String = "关闭"
        , @EventParam(key = "module_name") module_name: String = "按钮"
        , @EventParam(key = "page_name") page_name: String = "视频minibar"
    )

    /**
     * This empty companion object lets extension members be declared on ReportMiniBar.Companion.
     */
    companion object
}
