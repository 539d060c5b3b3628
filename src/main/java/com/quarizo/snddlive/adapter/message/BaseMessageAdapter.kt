/*
 * Base for message transports bound to a room. Subclasses connect in initialize, send through
 * sendMessage and stop in disconnect. Received messages go onto one of two PublishProcessors
 * created with each instance.
 */
package com.quarizo.snddlive.adapter.message

import com.quarizo.snddlive.adapter.LiveContextAdapter
import com.quarizo.snddlive.callback.IGCInitCallBack
import com.quarizo.snddlive.model.im.IGCIMMessage
import io.reactivex.processors.PublishProcessor

/**
 * 消息适配器基类
 * @property messageProcessor PublishProcessor<Message> IM聊天消息
 * @property signalProcessor PublishProcessor<Message> 信令消息
 */
abstract class BaseMessageAdapter : LiveContextAdapter() {
    /*事件处理器*/
    val messageProcessor = PublishProcessor.create<IGCIMMessage>()//初始化都会准备好的，没有时序问题，外部不用判空
    val signalProcessor = PublishProcessor.create<IGCIMMessage>()
    /**
     * 初始化消息
     */
    abstract fun initialize(callBackI: IGCInitCallBack)
    abstract fun sendMessage(message:String)
    /**
     * 断开消息连接
     */
    abstract fun disconnect()
}
