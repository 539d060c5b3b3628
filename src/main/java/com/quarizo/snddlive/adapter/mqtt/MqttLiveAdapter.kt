/*
 * Connects to an MQTT broker described by the bound room's aliConfig, subscribes to its one topic
 * and turns each incoming JSON payload into an IGCIMMessage on signalProcessor. initialize stores
 * the callback and config, then connect builds the client and starts an asynchronous connect. A
 * successful connect triggers subscribeTopic, and only a successful subscribe reports SUCCESS and
 * calls callback.onSuccess. Every stage reports progress through notifyStatus to the room's live
 * object. bindLiveContext must run before initialize, and sendMessage publishes to the same topic
 * that is subscribed.
 */
package com.quarizo.snddlive.adapter.mqtt

import com.quarizo.snddlive.adapter.message.BaseMessageAdapter
import com.quarizo.snddlive.callback.IGCInitCallBack
import com.quarizo.snddlive.model.config.ALIConfigBean
import com.quarizo.snddlive.model.enmutype.IGCIMMessageType
import com.quarizo.snddlive.model.im.IGCIMMessage
import com.quarizo.snddlive.model.user.IGCUserModel
import com.quarizo.snddlive.report.ReportLiveALiMQTTStatus
import com.quarizo.snddlive.services.ServiceStatue
import com.quarizo.snddlive.services.ServiceStatueBean
import com.quarizo.snddlive.utils.LiveLogUtils
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONObject

/**
 * MQTT消息适配器实现
 * callback 默认会在这里调用
 */
class MqttLiveAdapter : BaseMessageAdapter() {
    /**
     * This class's own methods check changeRedirect2. The anonymous callbacks inside connect and
     * subscribeTopic resolve changeRedirect to the field on LiveContextAdapter's companion.
     */
    companion object {
        @JvmField
        var changeRedirect2: ChangeQuickRedirect? = null
        /**
         * Sent as the onFailed code when connect throws something other than MqttException, which
         * has no reasonCode. 502 plays the same role for subscribeTopic.
         */
        private const val ERROR_CODE_CONNECT = "501"
        private const val ERROR_CODE_SUBSCRIBE = "502"
    }

    /**
     * Replaced on each connect call and null before the first one, so sendMessage and disconnect
     * called earlier do nothing.
     */
    private var mqttClient: MqttAndroidClient? = null
    /**
     * Taken from the room at initialize. When it is null, subscribeTopic returns at once and
     * handleMessage leaves userRoom unset.
     */
    private var config: ALIConfigBean? = null
    /**
     * Gets onSuccess only after a subscribe succeeds, and onFailed from connect or subscribe
     * failures. A lost connection is reported through status only.
     */
    private var callback: IGCInitCallBack? = null

    override fun initialize(callBack: IGCInitCallBack) {
        if (PatchProxy.isSupport(arrayOf(callBack), this, changeRedirect2, false, 14735, arrayOf(IGCInitCallBack::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf(callBack), this, changeRedirect2, false, 14735, arrayOf(IGCInitCallBack::class.java), Void.TYPE)
            return
        }
        callback = callBack
        config = liveContext?.roomInfo?.resource?.aliConfig
        notifyStatus("", ServiceStatue.START_INIT)
        connect()
    }

    private fun connect() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeRedirect2, false, 14736, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(), this, changeRedirect2, false, 14736, arrayOf<Class<*>>(), Void.TYPE)
            return
        }
        notifyStatus("", ServiceStatue.START_INIT)
        // This line is outside the try. If no RoomInfoHolder is bound, or it has no builder, the
        // !! throws to the caller of initialize instead of reaching callback.onFailed.
        val context = liveContext?.builder!!.application.applicationContext
        val serverURI = "tcp://${config?.host}:1883"
        mqttClient = MqttAndroidClient(context, serverURI, config?.clientId)
        //设置MQTT监听并且接受消息
        mqttClient?.setCallback(object : MqttCallbackExtended {
            override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                if (PatchProxy.isSupport(arrayOf(reconnect, serverURI), this, changeRedirect, false, 14744, arrayOf(Boolean::class.java, String::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf(reconnect, serverURI), this, changeRedirect, false, 14744, arrayOf(Boolean::class.java, String::class.java), Void.TYPE)
                    return
                }
                // The first connection comes through here with reconnect false and is subscribed
                // from the connect listener instead. After an automatic reconnect, the clean
                // session leaves no subscription, so the topic is subscribed again.
                if (reconnect) {
                    notifyStatus("", ServiceStatue.START_INIT)
                    LiveLogUtils.log("reconnect onSuccess")
                    subscribeTopic()
                }
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {
                if (PatchProxy.isSupport(arrayOf(topic, message), this, changeRedirect, false, 14745, arrayOf(String::class.java, MqttMessage::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf(topic, message), this, changeRedirect, false, 14745, arrayOf(String::class.java, MqttMessage::class.java), Void.TYPE)
                    return
                }
                LiveLogUtils.log("mqtt message topic: $topic:message->$message")
                // The payload bytes are decoded as UTF-8, matching toByteArray in sendMessage.
                if (message != null) {
                    handleMessage(String(message.payload))
                }
            }

            // Only reports FAIL and does not tell the callback. Automatic reconnect may later call
            // connectComplete with reconnect true.
            override fun connectionLost(cause: Throwable?) {
                if (PatchProxy.isSupport(arrayOf(cause), this, changeRedirect, false, 14746, arrayOf(Throwable::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf(cause), this, changeRedirect, false, 14746, arrayOf(Throwable::class.java), Void.TYPE)
                    return
                }
                notifyStatus("", ServiceStatue.FAIL)
                LiveLogUtils.log("The Connection was lost.")
            }

            // Publish outcomes are handled by the PublishListener passed to publish.
            override fun deliveryComplete(token: IMqttDeliveryToken?) {
            }
        })
        try {
            // Paho takes these in seconds: a 3 second connect timeout and a 90 second keep-alive.
            // With a clean session, the broker keeps no subscriptions across connections.
            val mqttConnectOptions = MqttConnectOptions().apply {
                connectionTimeout = 3
                keepAliveInterval = 90
                isAutomaticReconnect = true
                isCleanSession = true
            }
            // Credential errors are only logged, and the connect below still runs with whatever
            // was set.
            try {
                mqttConnectOptions.userName = config?.userName
                mqttConnectOptions.password = config?.password?.toCharArray()
            } catch (e: Exception) {
                LiveLogUtils.log("exception setPassword${e.message}")
            }
            // Asynchronous: the result arrives later in one of the two listener methods, not as a
            // return value.
            mqttClient?.connect(mqttConnectOptions, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    if (PatchProxy.isSupport(arrayOf(asyncActionToken), this, changeRedirect, false, 14747, arrayOf(IMqttToken::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(arrayOf(asyncActionToken), this, changeRedirect, false, 14747, arrayOf(IMqttToken::class.java), Void.TYPE)
                        return
                    }
                    LiveLogUtils.log("connect onSuccess")
                    notifyStatus("", ServiceStatue.START_INIT)
                    subscribeTopic()
                    ReporterLiveLogBase.create(ReportLiveALiMQTTStatus::class.java).ALiMQTTConnectSuccess()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    if (PatchProxy.isSupport(arrayOf(asyncActionToken, exception), this, changeRedirect, false, 14748, arrayOf(IMqttToken::class.java, Throwable::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(arrayOf(asyncActionToken, exception), this, changeRedirect, false, 14748, arrayOf(IMqttToken::class.java, Throwable::class.java), Void.TYPE)
                        return
                    }
                    LiveLogUtils.log("connect onFailure" + exception?.message)
                    // The status text is the exception message followed by ')', so timeout becomes
                    // timeout).
                    notifyStatus("${exception?.message}${')'}", ServiceStatue.FAIL)
                    // Code and text come from the token's exception, not from the exception
                    // parameter. When either is null, the strings become null.
                    callback?.onFailed(code = asyncActionToken?.exception?.reasonCode.toString(), msg = asyncActionToken?.exception?.message.toString())
                    ReporterLiveLogBase.create(ReportLiveALiMQTTStatus::class.java).ALiMQTTConnectFailed(asyncActionToken?.exception?.message.toString())
                }
            })
        } catch (e: MqttException) {
            LiveLogUtils.log("connect MqttException${e.message}")
            notifyStatus(e.message.toString(), ServiceStatue.FAIL)
            e.printStackTrace()
            // MqttException carries its own reasonCode, so that code is passed on instead of
            // ERROR_CODE_CONNECT.
            callback?.onFailed(code = e.reasonCode.toString(), msg = e.message.toString())
            ReporterLiveLogBase.create(ReportLiveALiMQTTStatus::class.java).ALiMQTTConnectFailed(e.message.toString())
        } catch (e: Exception) {
            LiveLogUtils.log("connect Exception${e.message}")
            notifyStatus(e.message.toString(), ServiceStatue.FAIL)
            e.printStackTrace()
            callback?.onFailed(code = ERROR_CODE_CONNECT, msg = e.message.toString())
            ReporterLiveLogBase.create(ReportLiveALiMQTTStatus::class.java).ALiMQTTConnectFailed(e.message.toString())
        }
    }

    private fun handleMessage(mqttMsg: String) {
        //消息体为JSON，取其中的signal字段作为信令内容
        if (PatchProxy.isSupport(arrayOf(mqttMsg), this, changeRedirect2, false, 14737, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf(mqttMsg), this, changeRedirect2, false, 14737, arrayOf(String::class.java), Void.TYPE)
            return
        }
        // JSONObject throws on a payload that is not a JSON object, and nothing here catches it.
        // optString yields an empty body when signal is absent, so {"signal":"a"} gives a and {}
        // gives an empty string. userRoom is set to the configured topic.
        val message = IGCIMMessage(userInfo = IGCUserModel().apply { config?.let { userRoom = it.topic } }, type = IGCIMMessageType.TEXT, body = JSONObject(mqttMsg).optString("signal"))
        // Only signalProcessor is fed by this class. A PublishProcessor keeps nothing, so a
        // message that arrives while nothing is subscribed is lost.
        signalProcessor.onNext(message)
    }

    private fun subscribeTopic() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeRedirect2, false, 14738, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(), this, changeRedirect2, false, 14738, arrayOf<Class<*>>(), Void.TYPE)
            return
        }
        // Without config there is no topic to subscribe to, and the callback then gets neither
        // onSuccess nor onFailed from this path.
        config ?: return
        try {
            notifyStatus("", ServiceStatue.START_INIT)
            // Subscribes one topic at config.qosLevel, and the topic and QoS arrays must stay the
            // same length.
            mqttClient?.subscribe(arrayOf(config!!.topic), intArrayOf(config!!.qosLevel), null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    if (PatchProxy.isSupport(arrayOf(asyncActionToken), this, changeRedirect, false, 14751, arrayOf(IMqttToken::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(arrayOf(asyncActionToken), this, changeRedirect, false, 14751, arrayOf(IMqttToken::class.java), Void.TYPE)
                        return
                    }
                    LiveLogUtils.log("subscribe success")
                    // The only place SUCCESS is reported. Because a re-subscribe follows every
                    // automatic reconnect, callback.onSuccess can run more than once.
                    notifyStatus("", ServiceStatue.SUCCESS)
                    callback?.onSuccess()
                    ReporterLiveLogBase.create(ReportLiveALiMQTTStatus::class.java).ALiMQTTSubscribeSuccess()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    if (PatchProxy.isSupport(arrayOf(asyncActionToken, exception), this, changeRedirect, false, 14752, arrayOf(IMqttToken::class.java, Throwable::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(arrayOf(asyncActionToken, exception), this, changeRedirect, false, 14752, arrayOf(IMqttToken::class.java, Throwable::class.java), Void.TYPE)
                        return
                    }
                    LiveLogUtils.log("subscribe failed" + exception?.message)
                    notifyStatus("${exception?.message}${')'}", ServiceStatue.FAIL)
                    callback?.onFailed(code = asyncActionToken?.exception?.reasonCode.toString(), msg = asyncActionToken?.exception?.message.toString())
                    ReporterLiveLogBase.create(ReportLiveALiMQTTStatus::class.java).ALiMQTTSubscribeFailed(asyncActionToken?.exception?.message.toString())
                }
            })
        } catch (e: MqttException) {
            LiveLogUtils.log("subscribe MqttException${e.message}")
            notifyStatus("${e.message}${')'}", ServiceStatue.FAIL)
            callback?.onFailed(code = e.reasonCode.toString(), msg = e.message.toString())
            ReporterLiveLogBase.create(ReportLiveALiMQTTStatus::class.java).ALiMQTTSubscribeFailed(e.message.toString())
        } catch (e: Exception) {
            LiveLogUtils.log("subscribe Exception${e.message}")
            notifyStatus("${e.message}${')'}", ServiceStatue.FAIL)
            callback?.onFailed(code = ERROR_CODE_SUBSCRIBE, msg = e.message.toString())
            ReporterLiveLogBase.create(ReportLiveALiMQTTStatus::class.java).ALiMQTTSubscribeFailed(e.message.toString())
        }
    }

    /**
     * Publishes the text unchanged to the configured topic, the same one subscribeTopic listens
     * on. Thrown and asynchronous failures are only logged, and the caller is never told.
     */
    override fun sendMessage(message: String) {
        if (PatchProxy.isSupport(arrayOf(message), this, changeRedirect2, false, 14739, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf(message), this, changeRedirect2, false, 14739, arrayOf(String::class.java), Void.TYPE)
            return
        }
        try {
            val mqttMessage = MqttMessage()
            mqttMessage.payload = message.toByteArray()
            mqttClient?.publish(config?.topic, mqttMessage, null, PublishListener(message))
        } catch (e: MqttException) {
            LiveLogUtils.log("publish MqttException" + e.message)
        } catch (e: Exception) {
            LiveLogUtils.log("publish Exception" + e.message)
        }
    }

    /**
     * The catches keep a failing disconnect from skipping unregisterResources. mqttClient is kept
     * rather than cleared, and a later connect replaces it.
     */
    override fun disconnect() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeRedirect2, false, 14740, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(), this, changeRedirect2, false, 14740, arrayOf<Class<*>>(), Void.TYPE)
            return
        }
        try {
            mqttClient?.disconnect() // 断开连接
        } catch (e: MqttException) {
            LiveLogUtils.log("release MqttException${e.message}")
        } catch (e: Exception) {
            LiveLogUtils.log("release Exception   ${e.message}")
        }
        mqttClient?.unregisterResources() // 释放资源
    }

    /**
     * Does nothing when no room or live object is bound. The second field of ServiceStatueBean is
     * always empty when built here.
     */
    private fun notifyStatus(msg: String, state: ServiceStatue) {
        if (PatchProxy.isSupport(arrayOf(msg, state), this, changeRedirect2, false, 14741, arrayOf(String::class.java, ServiceStatue::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf(msg, state), this, changeRedirect2, false, 14741, arrayOf(String::class.java, ServiceStatue::class.java), Void.TYPE)
            return
        }
        liveContext?.live?.updateServiceStatue(ServiceStatueBean(msg, "", state))
    }
}
