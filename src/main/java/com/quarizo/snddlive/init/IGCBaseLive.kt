/*
 * Builds a live or playback session from an IGCLive.Builder. The constructor wraps the builder in
 * a RoomInfoHolder and points that holder back at this object. It then creates a map of named
 * services for the chosen mode and hands the map, with itself as the InitCallBack, to an
 * InitHandle that starts them. Subclasses implement getService to look up services by name.
 * updateServiceStatue sends status beans through the status service, and release tears down the
 * InitHandle.
 */
package com.quarizo.snddlive.init

import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.InitCallBack
import com.quarizo.snddlive.services.BaseLiveService
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.services.LiveChatService
import com.quarizo.snddlive.services.LivePlaybackService
import com.quarizo.snddlive.services.IGCLiveStreamService
import com.quarizo.snddlive.services.IGCPPTServices
import com.quarizo.snddlive.services.ServiceStatueBean
import com.quarizo.snddlive.services.ServiceStatueService
import com.quarizo.snddlive.services.VideoService

/**
 * 直播初始化类，持有live的资源类
 */
abstract class IGCBaseLive(builder: IGCLive.Builder): InitCallBack {

    /**
     * 上下文
     */
    val liveContext: RoomInfoHolder

    /** The room's info holder (the same object as [liveContext]), as the live screens name it. */
    val roomInfoHolder: RoomInfoHolder
        get() = liveContext
    /**
     * Assigned only inside initServices; outside code can read the map but not replace it.
     */
    var services: HashMap<String, BaseLiveService>? = null
        private set
    private var initHandle: InitHandle? = null

    init {
        liveContext = RoomInfoHolder(builder)
        // Set before any service is built, so every service constructed below receives a holder
        // that already refers to this live.
        liveContext.live = this
        // A null mode throws here, before any service exists.
        initServices(builder.mode ?: throw NullPointerException())
    }

    private fun initServices(mode: String) {
        when(mode) {
            "MODEL_PLAY_BACK" -> services = hashMapOf(
                "service_init_statue" to ServiceStatueService(liveContext),
                "signal" to IGCSignalServices(liveContext),
                "play_back" to LivePlaybackService(liveContext),
                "ppt" to IGCPPTServices(liveContext),
                "video_player" to VideoService(liveContext)
            )
            "MODE_LIVE" -> services = hashMapOf(
                "service_init_statue" to ServiceStatueService(liveContext),
                "signal" to IGCSignalServices(liveContext),
                "stream" to IGCLiveStreamService(liveContext),
                "im" to LiveChatService(liveContext),
                "ppt" to IGCPPTServices(liveContext),
                "video_player" to VideoService(liveContext)
            )
        }
        initHandle = InitHandle(liveContext, services ?: throw NullPointerException(), this)
        initHandle?.init()
    }

    /**
     * 更新服务状态
     */
    fun updateServiceStatue(statue: ServiceStatueBean) {
        // Goes through the subclass lookup. If that returns null the status is silently dropped,
        // and a non-ServiceStatueService result makes the cast throw.
        val service =  getService("service_init_statue")
        if (service != null){
            (service as ServiceStatueService).publishStatue(statue)
        }
    }

    /**
     * The InitHandle is released before loadData is called on the room holder.
     */
    open fun release(){
        initHandle?.release()
        liveContext.loadData()
    }

    abstract fun getService(name: String): BaseLiveService?

    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class ServiceName
}
