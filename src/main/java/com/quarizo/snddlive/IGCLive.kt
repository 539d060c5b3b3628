/*
 * Builds a live-room engine from settings gathered by its Builder, posts a loading status once
 * built, and gates service lookup until the schedule loads. onSuccess and onFailed override base
 * hooks; each sets the initialized flag, posts a status and forwards the result to the
 * InitCallBack. Before success, getService returns only the "service_init_statue" service and logs
 * and returns null for other names. release shuts down the base and then each service in the map.
 */
package com.quarizo.snddlive

import android.app.Application
import com.quarizo.snddlive.init.IGCBaseLive
import com.quarizo.snddlive.model.room.ScheduleInfoBean
import com.quarizo.snddlive.services.BaseLiveService
import com.quarizo.snddlive.services.ServiceStatue
import com.quarizo.snddlive.services.ServiceStatueBean
import com.quarizo.snddlive.utils.LiveLogUtils

class IGCLive constructor(builder: Builder) : IGCBaseLive(builder) {
    companion object {
        // 初始化模式取值注解
        @Retention(AnnotationRetention.SOURCE)
        annotation class LIVE_MODE
    }

    // 用户id
    val userId: String?

    // 用户名
    private val name: String?

    // 用户头像
    private val avatar: String?

    // 直播间id
    private val roomId: String?

    // 签名
    private val sign: String?

    // 课程id
    val courseId: String?

    // 排期id
    val scheduleId: String?

    // 初始化模式
    private val mode: String?

    // 初始化回调
    private val callBack: InitCallBack?
    private var initialized = false

    /**
     * Every field starts null and each setter returns this builder, so calls chain and skipped
     * settings reach IGCLive as null.
     */
    class Builder(val application: Application) {
        internal var callBack: InitCallBack? = null
        internal var userId: String? = null
        internal var name: String? = null
        internal var avatar: String? = null
        internal var roomId: String? = null
        internal var sign: String? = null
        internal var courseId: String? = null
        internal var scheduleId: String? = null
        internal var mode: String? = null


        fun setCallBack(callBack: InitCallBack): Builder {
            this.callBack = callBack
            return this
        }

        fun setUserId(userId: String): Builder {
            this.userId = userId
            return this
        }

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setAvatar(avatar: String): Builder {
            this.avatar = avatar
            return this
        }

        fun setRoomId(roomId: String): Builder {
            this.roomId = roomId
            return this
        }

        fun setSign(sign: String): Builder {
            this.sign = sign
            return this
        }

        fun setCourseId(courseId: String): Builder {
            this.courseId = courseId
            return this
        }

        fun setScheduleId(scheduleId: String): Builder {
            this.scheduleId = scheduleId
            return this
        }

        fun setMode(@LIVE_MODE mode: String): Builder {
            this.mode = mode
            return this
        }

        fun build(): IGCLive {
            val igcLive = IGCLive(this)
            // The status is posted after the constructor finishes, so only instances made through
            // build, not direct construction, report START_INIT.
            igcLive.updateServiceStatue(ServiceStatueBean("加载直播间信息...", "IGCLive", ServiceStatue.START_INIT))
            return igcLive
        }
    }

    init {
        userId = builder.userId
        name = builder.name
        avatar = builder.avatar
        roomId = builder.roomId
        sign = builder.sign
        courseId = builder.courseId
        scheduleId = builder.scheduleId
        mode = builder.mode
        callBack = builder.callBack
    }

    /**
     * 关闭引擎，清理数据
     */
    override fun release() {
        super.release()
        // 销毁所有service
        services?.forEach {
            it.value.release()
        }
    }

    /**
     * 获取服务对象
     * @param name 服务名称
     */
    override fun getService(name: String): BaseLiveService? {
        // Once initialized, any name is looked up; before that only "service_init_statue" passes,
        // so loading progress can be read early.
        return if (initialized) {
            services?.get(name)
        } else if ("service_init_statue" == name) services?.get(name) else {
            LiveLogUtils.log("IGCLive is not init,please init it. $name")
            null
        }
    }

    /**
     * 数据加载成功
     */
    override fun onSuccess(scheduleInfo: ScheduleInfoBean) {
        // Set before the callback runs, so getService called from inside the callback already
        // returns services.
        initialized = true
        // With no callback set, the flag still changes, but no status is posted and nothing is
        // forwarded.
        callBack?.apply {
            liveContext.live?.updateServiceStatue(ServiceStatueBean("直播信息加载成功...", "IGCLive", ServiceStatue.SUCCESS))
            // Inside apply the callback is the nearest receiver, so this calls
            // InitCallBack.onSuccess rather than recursing into this override.
            onSuccess(scheduleInfo)
        }
    }

    /**
     * 数据加载失败
     */
    override fun onFailed(code: String, msg: String) {
        // A failure after an earlier success clears the flag, so getService returns null again for
        // ordinary names.
        initialized = false
        callBack?.apply {
            liveContext.live?.updateServiceStatue(ServiceStatueBean("直播间信息加载失败($msg)", "IGCLive", ServiceStatue.FAIL))
            onFailed(code, msg)
        }
    }
}
