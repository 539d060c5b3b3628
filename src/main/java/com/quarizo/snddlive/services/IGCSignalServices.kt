/*
 * Builds the stream of room signal messages and relays connection results to a caller's callback.
 * init binds the MQTT message adapter and the state adapter to the room context. setCallBack then
 * stores the caller's callback, registers this service with the message adapter and asks the state
 * adapter to publish. onSuccess and onFailed pass results on to the stored callback.
 * getMessageFlow picks a live or playback pipeline by the builder's mode string, and the live one
 * joins state, MQTT, chat and locally published signals, keeping only the first item for each
 * non-empty id.
 */
package com.quarizo.snddlive.services

import android.text.TextUtils
import com.quarizo.snddlive.adapter.message.BaseMessageAdapter
import com.quarizo.snddlive.adapter.mqtt.MqttLiveAdapter
import com.quarizo.snddlive.adapter.signal.SignalCache
import com.quarizo.snddlive.adapter.signal2.SignalPublisher
import com.quarizo.snddlive.adapter.signal2.SignalStateAdapter
import com.quarizo.snddlive.callback.IGCInitCallBack
import com.quarizo.snddlive.init.RoomInfoHolder
import com.quarizo.snddlive.model.im.IGCIMMessage
import com.quarizo.snddlive.model.im.IGCSignalMessageModel
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.quarizo.snddlive.util.GsonInstance
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class IGCSignalServices(liveContext: RoomInfoHolder) : BaseLiveService(liveContext), IGCInitCallBack {
    companion object {
        /**
         * When set, each of this service's own methods first offers its call to PatchProxy and, if
         * the result is supported, returns at once (with patch.result where a value is expected)
         * without running its body.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Filled lazily by liveFlow from the "im" service; while it stays null, the chat branch of the
     * live flow becomes an empty Flowable.
     */
    private var chatAdapter: BaseMessageAdapter? = null
    /**
     * Target of onSuccess and onFailed; while null, those results are dropped.
     */
    private var callBack: IGCInitCallBack? = null
    private val apiStateAdapter: SignalStateAdapter = SignalStateAdapter()
    private val messageAdapter: BaseMessageAdapter = MqttLiveAdapter()

    override fun init() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 15197, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        messageAdapter.bindLiveContext(liveContext)
        apiStateAdapter.bindLiveContext(liveContext)
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 15198, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Only the MQTT adapter is disconnected; the state adapter and any chat adapter are left
        // untouched.
        messageAdapter.disconnect()
    }

    fun setCallBack(callBack: IGCInitCallBack) {
        if (PatchProxy.proxy(arrayOf<Any>(callBack), this, patchRedirect, false, 15199, arrayOf<Class<*>>(IGCInitCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        // Stored before the adapter is initialized with this service, so results it reports
        // through onSuccess/onFailed can reach the caller.
        this.callBack = callBack
        messageAdapter.initialize(this)
        apiStateAdapter.publishSignals()
    }

    override fun onSuccess() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 15200, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        callBack?.onSuccess()
    }

    override fun onFailed(code: String, msg: String) {
        if (PatchProxy.proxy(arrayOf<Any>(code, msg), this, patchRedirect, false, 15201, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        callBack?.onFailed(code, msg)
    }

    fun getMessageFlow(): Flowable<IGCSignalMessageModel>? {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 15202, arrayOf<Class<*>>(), Flowable::class.java)
        if (patch.isSupported) {
            return patch.result as Flowable<IGCSignalMessageModel>?
        }
        // Modes are matched as exact strings; any other value, for example an empty mode, yields
        // null, so callers must handle a missing flow.
        return when (liveContext.builder.mode) {
            "MODE_LIVE" -> liveFlow()
            "MODEL_PLAY_BACK" -> playBackFlow()
            else -> null
        }
    }

    private fun liveFlow(): Flowable<IGCSignalMessageModel> {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 15203, arrayOf<Class<*>>(), Flowable::class.java)
        if (patch.isSupported) {
            return patch.result as Flowable<IGCSignalMessageModel>
        }
        // Looked up only while still null, so a chat service that appears later is picked up on a
        // later call, and once found the adapter is reused.
        if (chatAdapter == null) {
            // 获取聊天数据
            val chatService = liveContext.live?.getService("im")
            if (chatService != null) {
                // The "im" service must be a LiveChatService; the cast throws ClassCastException
                // for any other type.
                chatAdapter = (chatService as LiveChatService).adapter
            }
        }
        // 直接把IMIGMessage 转成model消息
        val mqttFlow: Flowable<IGCSignalMessageModel> = messageAdapter.signalProcessor
                .filter(object : Predicate<IGCIMMessage> {
                    override fun test(message: IGCIMMessage): Boolean {
                        val room = message.iGCUserModel.userRoom
                        // Keeps non-empty MQTT messages whose user room equals the aliConfig
                        // topic; if any link of that chain is null, the comparison is against
                        // null.
                        return !TextUtils.isEmpty(message.content) && room == liveContext.roomInfo?.resource?.aliConfig?.topic
                    }
                })
                .map(MessageFunction())
        val rongCloudFlow: Flowable<IGCSignalMessageModel>? = chatAdapter?.signalProcessor
                ?.filter(object : Predicate<IGCIMMessage> {
                    override fun test(message: IGCIMMessage): Boolean {
                        val room = message.iGCUserModel.userRoom
                        // Chat messages must match rongChatRoomId as text; toString on a null id
                        // gives the literal "null".
                        return !TextUtils.isEmpty(message.content) && room == liveContext.roomInfo?.resource?.rongChatRoomId.toString()
                    }
                })?.map(RongMessageFunction())
        // concatWith subscribes to the MQTT flow only after the state signals complete, while chat
        // and published signals are merged in and interleave with both as they arrive.
        return apiStateAdapter.observeSignals()
                .map(object : Function<IGCSignalMessageModel, IGCSignalMessageModel> {
                    override fun apply(t: IGCSignalMessageModel): IGCSignalMessageModel {
                        return t
                    }
                })
                .concatWith(mqttFlow)
                .mergeWith(rongCloudFlow ?: Flowable.empty())
                .mergeWith(SignalPublisher.instance.signals())
                .filter(object : Predicate<IGCSignalMessageModel> {
                    override fun test(t: IGCSignalMessageModel): Boolean {
                        return !TextUtils.isEmpty(t.id)
                    }
                })
                // keyed by the signal id
                .distinct(object : Function<IGCSignalMessageModel, String> {
                    override fun apply(t: IGCSignalMessageModel): String {
                        return t.id
                    }
                }).map(object : Function<IGCSignalMessageModel, IGCSignalMessageModel> {
                    override fun apply(t: IGCSignalMessageModel): IGCSignalMessageModel {
                        // Each signal is recorded after duplicates are removed, so a repeated id
                        // is logged once.
                        ReporterLiveLogBase.instance.recordSignal(t)
                        return t
                    }
                })
    }

    private fun playBackFlow(): Flowable<IGCSignalMessageModel> {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 15204, arrayOf<Class<*>>(), Flowable::class.java)
        if (patch.isSupported) {
            return patch.result as Flowable<IGCSignalMessageModel>
        }
        // Playback merges cached and locally published signals; unlike the live flow there is no
        // distinct step, so a repeated id is delivered and recorded each time.
        return SignalCache.instance.getSignalFlowable().mergeWith(SignalPublisher.instance.signals())
                .filter(object : Predicate<IGCSignalMessageModel> {
                    override fun test(t: IGCSignalMessageModel): Boolean {
                        return !TextUtils.isEmpty(t.id)
                    }
                })
                .map(object : Function<IGCSignalMessageModel, IGCSignalMessageModel> {
                    override fun apply(t: IGCSignalMessageModel): IGCSignalMessageModel {
                        ReporterLiveLogBase.instance.recordSignal(t)
                        return t
                    }
                })
    }

    /**
     * Parses the message content as JSON into a signal model with the shared Gson instance; empty
     * content is checked before parsing.
     */
    private class MessageFunction : Function<IGCIMMessage, IGCSignalMessageModel> {
        override fun apply(message: IGCIMMessage): IGCSignalMessageModel? {
            if (TextUtils.isEmpty(message.content)) return null
            return GsonInstance.gson.fromJson(message.content, IGCSignalMessageModel::class.java)
        }
    }

    /**
     * Same parsing as MessageFunction, applied to messages from the chat adapter.
     */
    private class RongMessageFunction : Function<IGCIMMessage, IGCSignalMessageModel> {
        override fun apply(message: IGCIMMessage): IGCSignalMessageModel? {
            if (TextUtils.isEmpty(message.content)) return null
            return GsonInstance.gson.fromJson(message.content, IGCSignalMessageModel::class.java)
        }
    }

}
