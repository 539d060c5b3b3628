/*
 * Wraps a RongYunAdapter as the chat service for one room context. init binds the context, the
 * callback overload initializes the adapter, and release disconnects it. getRoomMessages exposes
 * the adapter's message stream, with backpressure drops sent to MessageConsumer and items filtered
 * to the current chat room.
 */
package com.quarizo.snddlive.services

import com.quarizo.snddlive.adapter.message.BaseMessageAdapter
import com.quarizo.snddlive.adapter.message.rongyun.RongYunAdapter
import com.quarizo.snddlive.callback.IGCInitCallBack
import com.quarizo.snddlive.init.RoomInfoHolder
import com.quarizo.snddlive.model.im.IGCIMMessage
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class LiveChatService(liveContext: RoomInfoHolder) : BaseLiveService(liveContext) {
    val adapter: BaseMessageAdapter = RongYunAdapter()

    // Messages dropped on backpressure are ignored.
    object MessageConsumer : Consumer<IGCIMMessage> {
        override fun accept(message: IGCIMMessage) = handleMessage(message)
        fun handleMessage(message: IGCIMMessage) {

        }

    }

    /**
     * Passes a message only when its sender's userRoom equals the room id captured at
     * construction.
     */
    class RoomMessageFilter(private val roomId: String) : Predicate<IGCIMMessage> {
        override fun test(message: IGCIMMessage): Boolean = roomId == message.iGCUserModel.userRoom
    }

    override fun init() {
        adapter.bindLiveContext(liveContext)
    }

    override fun release() {
        adapter.disconnect()
    }

    fun init(back: IGCInitCallBack) {
        adapter.initialize(back)
    }

    fun getRoomMessages(): Flowable<IGCIMMessage> {
        // A missing room info or chat room id becomes the string "null" here, so only messages
        // whose userRoom is "null" would pass.
        val roomId = liveContext.roomInfo?.resource?.rongChatRoomId.toString()
        // The room id is read once per call, so a later change to roomInfo needs a fresh call.
        return adapter.messageProcessor.onBackpressureDrop(MessageConsumer).filter(RoomMessageFilter(roomId))
    }

    fun sendMessage(message: String) {
        adapter.sendMessage(message)
    }
}
