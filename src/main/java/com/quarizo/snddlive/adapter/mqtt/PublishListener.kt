/*
 * Logs the outcome of one MQTT publish and keeps the sent text, so each log line shows which
 * message succeeded or failed. MqttLiveAdapter.sendMessage creates one for each publish.
 */
package com.quarizo.snddlive.adapter.mqtt

import com.quarizo.snddlive.utils.LiveLogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class PublishListener(private val content:String):IMqttActionListener{
    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null

    }
    override fun onSuccess(asyncActionToken: IMqttToken) {
        // If changeRedirect takes the call, the logging below is skipped.
        if(PatchProxy.isSupport(arrayOf(asyncActionToken), this, changeRedirect, false, 14749, arrayOf(IMqttToken::class.java), Void.TYPE)){
            PatchProxy.accessDispatchVoid(arrayOf(asyncActionToken), this, changeRedirect, false, 14749, arrayOf(IMqttToken::class.java), Void.TYPE)
            return;
        }
        LiveLogUtils.log("publish success:$content")
    }

    /**
     * Only logs: the exception is not recorded and the sender is not told, so a failed publish
     * shows up only in the log.
     */
    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        if(PatchProxy.isSupport(arrayOf(asyncActionToken,exception), this, changeRedirect, false, 14750, arrayOf(IMqttToken::class.java,Throwable::class.java), Void.TYPE)){
            PatchProxy.accessDispatchVoid(arrayOf(asyncActionToken,exception), this, changeRedirect, false, 14750, arrayOf(IMqttToken::class.java,Throwable::class.java), Void.TYPE)
            return;
        }
        LiveLogUtils.log("publish failed:$content")
    }

}
