/*
 * Checks whether a live room is still running before entering it. The course, section, title and
 * jump URL come from intent extras, and the course logo comes from the jump URL's query. Once all
 * of these are present, the live service reports the room status. Each branch, and each failure or
 * invalid input, ends in finish(), so the screen never stays open. The request's Disposable is
 * kept so onDestroy can cancel a reply that is still pending.
 */
package com.quarizo.feature.live.liveroom.view.checklive

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.bizmodel.service.BizService
import com.quarizo.feature.live.R
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.minibar.MiniBarManager
import com.quarizo.libbase.widget.minibar.video.VideoBean
import com.drasazo.creator.AppDelegate
import com.luojilab.router.facade.annotation.RouteNode
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

@RouteNode(path = "/live/status/check", desc = "检测直播间是否还在播中")
class CheckLiveRoomActivity : Activity() {

    /**
     * Lazy, so the service is built only when checkLiveRoomInfo first runs, which happens after
     * the intent has passed validation.
     */
    val liveService: BizService by lazy { ServiceFactory.create(BizService::class.java, ApiConfig.BIZ_URL) }
    /**
     * Stays null when validation finishes the activity before any request, hence the safe call in
     * onDestroy.
     */
    var diposOfLiveRoom: Disposable? = null

    var mcoursePid: String = ""
    var msectionPid: String = ""
    var mTitle: String = ""
    /**
     * Not an extra: filled from the params_course_logo query parameter of jumpUrl.
     */
    var courseLogo: String = ""
    var jumpUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.com_snddlive_activity_loading)
        readIntentParams()
    }

    private fun readIntentParams() {
        try {
            // A missing extra makes !! throw, and the catch below finishes the activity instead of
            // crashing.
            mcoursePid = intent.getStringExtra("params_uuid")!!
            msectionPid = intent.getStringExtra("params_section_pid")!!
            mTitle = intent.getStringExtra("params_title")!!
            jumpUrl = intent.getStringExtra("params_jump_url")!!
            if (!TextUtils.isEmpty(jumpUrl))
                // With an empty jumpUrl this is skipped, and the empty courseLogo then fails the
                // check below.
                courseLogo = Uri.parse(jumpUrl).getQueryParameter("params_course_logo")!!
            // All five values must be non-empty. For example, a jump URL without
            // params_course_logo throws at the line above, while an empty params_title finishes
            // here.
            if (TextUtils.isEmpty(mcoursePid) || TextUtils.isEmpty(msectionPid) || TextUtils.isEmpty(mTitle) || TextUtils.isEmpty(jumpUrl) || TextUtils.isEmpty(courseLogo)) {
                finish()
            } else {
                checkLiveRoomInfo()
            }
        } catch (e: Exception) {
            finish()
        }
    }

    fun checkLiveRoomInfo() {
        // The reply goes to the Consumer on success and to the ErrorConsumer's listener on
        // failure.
        diposOfLiveRoom = NetRequestUtils.request(AppDelegate.getContext(), liveService.livingRoomInfo(mcoursePid, msectionPid, 1), object : Consumer<LiveCourseBean> {


            override fun accept(response: LiveCourseBean) {
                handleRoomInfo(response)
            }

            private fun handleRoomInfo(bean: LiveCourseBean) {

                // Only statuses 1, 2 and 3 show the mini bar; any other value just closes.
                when (bean.roomStatus) {
                    2 -> {
                        // Passes 2 as the fourth VideoBean argument, where the 1 and 3 branch
                        // passes 1.
                        MiniBarManager.showVideoMiniBar(
                                // 直播结束
                                VideoBean(
                                        courseLogo,
                                        mTitle,
                                        jumpUrl,
                                        2,
                                        0,
                                        mcoursePid,
                                        msectionPid
                                )
                        )
                        ToastUtil.showToast("直播已结束")
                        finish()
                    }
                    1, 3 -> {
                        //进入直播间
                        MiniBarManager.showVideoMiniBar(
                                // 直播中
                                VideoBean(
                                        courseLogo,
                                        mTitle,
                                        jumpUrl,
                                        1,
                                        0,
                                        mcoursePid,
                                        msectionPid
                                )
                        )
                        // Uses the application, not this activity, because the activity finishes
                        // right after.
                        RouterHelper.openUrl(AppDelegate.getApplication(), jumpUrl)
                        finish()
                    }
                    else -> {
                        //其他状态直接关闭
                        finish()
                    }
                }
            }


        }, ErrorConsumer(AppDelegate.getContext(), object : CommonErrorListener() {
            // Runs the base handling before closing.
            override fun onCommonError(message: String) {
                super.onCommonError(message)
                finish()
            }

            // Builds the same VideoBean as the status 2 branch, but shows the toast before the
            // mini bar.
            override fun errorLiveFinish(message: String?) {
                val bean = VideoBean(
                        courseLogo,
                        mTitle,
                        jumpUrl,
                        2,
                        0,
                        mcoursePid,
                        msectionPid
                )
                ToastUtil.showToast("直播已结束")
                MiniBarManager.showVideoMiniBar(bean)
                finish()
            }
        }))

    }

    override fun onDestroy() {
        super.onDestroy()
        diposOfLiveRoom?.dispose()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that every exit path, including errors, closes without a
        // transition animation.
        this.overridePendingTransition(0, 0)
    }
}
