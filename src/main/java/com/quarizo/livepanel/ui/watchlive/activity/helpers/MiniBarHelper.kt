/*
 * Shows the current live course in the floating mini bar. It builds a scheme URL that opens the
 * live panel for the section. It nests that URL in a status-check URL carrying the course and
 * section ids and the title. It then passes both ids, the logo, the title and the type to
 * MiniBarManager.
 */
package com.quarizo.livepanel.ui.watchlive.activity.helpers

import android.net.Uri
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.widget.minibar.MiniBarManager
import com.quarizo.libbase.widget.minibar.video.VideoBean

/**
 * 显示在浮层状态条里面的直播信息
 */
class MiniBarHelper {
    fun showInMiniBar(coursePid: String, sectionPid: String, courseTitle: String, courseLogo: String, type: Int, status: Int = 0) {
        val jumpUrl: String = RouterHelper.buildSchemeUrl("juvenile.dedao.livepanel", "/livepanel/livepanel") +
                "?params_section_pid=" + sectionPid + "&params_title=" + courseTitle +
                "&params_uuid=" + coursePid + "&params_course_logo=" + courseLogo
        var statusUrl: String = RouterHelper.buildSchemeUrl("live.drasazo.com", "/live/status/check")

        statusUrl = StringBuilder().append(statusUrl)
                .append("?params_uuid=" + coursePid)
                .append("&params_section_pid=" + sectionPid)
                .append("&params_title=" + courseTitle)
                .append("&params_jump_url=" + Uri.encode(jumpUrl))
                .toString()

        MiniBarManager.showVideoMiniBar(VideoBean(courseLogo, courseTitle, statusUrl, type, status, coursePid, sectionPid))

    }
}
