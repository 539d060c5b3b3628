package com.quarizo.juvenile.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.luojilab.share.channel.WxBaseChannel
import com.luojilab.share.channel.WxSessionChannel
import com.luojilab.share.channel.WxTimelineChannel
import com.luojilab.share.core.ShareConfig
import com.luojilab.share.core.ShareData
import com.luojilab.share.event.TokenEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * The WeChat entry screen (the WeChat SDK calls back `<package>.wxapi.WXEntryActivity`).
 *
 * Started by [WxEntryLauncher] with a share in its extras ("ShareChannel", shareFlag 1 friends,
 * 2 moments), it sends the share to WeChat. Started by WeChat with a response, it hands a sign-in
 * result on as a [TokenEvent] (type "0", the WeChat login of the passport) and a share result to
 * the share listener. It has no view of its own and closes at once.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The api is created and registered before handle runs, because both sending a share and
        // handleIntent use it.
        val wxApi = WXAPIFactory.createWXAPI(this, ShareConfig.wxAppId, false)
        wxApi.registerApp(ShareConfig.wxAppId)
        api = wxApi
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent would keep returning the first launch intent, not this
        // newer one.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        // A share in the extras wins over a WeChat response; the screen closes as soon as the
        // share is handed over.
        val shareData: ShareData? = intent?.getParcelableExtra(KEY_SHARE_CHANNEL)
        if (shareData != null) {
            share(shareData)
            finish()
            return
        }
        // A response of WeChat: handleIntent calls onResp (or onReq) when it recognises one.
        val handled = try {
            // A null api counts as not handled, so the screen still closes.
            api?.handleIntent(intent, this) ?: false
        } catch (e: Exception) {
            // A failing handleIntent is treated like an unrecognised intent and closes the screen.
            false
        }
        // When handled, onResp or onReq is the one that calls finish.
        if (!handled) {
            finish()
        }
    }

    private fun share(shareData: ShareData) {
        val imageLoader = ShareConfig.getInstance().imageLoader
        // Any shareFlag other than 2 shares to a friend chat.
        val channel: WxBaseChannel = if (shareData.shareFlag == SHARE_FLAG_TIMELINE) {
            WxTimelineChannel(imageLoader)
        } else {
            WxSessionChannel(imageLoader)
        }
        channel.shareData = shareData
        channel.setApi(api)
        channel.setListener(ShareConfig.getInstance().shareListener)
        channel.shareByContext(this)
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp == null) {
            finish()
            return
        }
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            // A sign-in without an error code but with a null or empty code is still posted as a
            // failure.
            val code = (resp as? SendAuth.Resp)?.code
            val event = if (resp.errCode == BaseResp.ErrCode.ERR_OK && !code.isNullOrEmpty()) {
                TokenEvent(code, null, LOGIN_TYPE_WECHAT)
            } else {
                TokenEvent(false, LOGIN_TYPE_WECHAT)
            }
            EventBus.getDefault().post(event)
        } else {
            val listener = ShareConfig.getInstance().shareListener
            // With no share listener set, the share result is dropped.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> listener?.shareSuccess(null)
                BaseResp.ErrCode.ERR_USER_CANCEL -> listener?.shareCancel(null)
                else -> listener?.shareFail(null, resp.errStr)
            }
        }
        // Every response closes the screen, whatever its type.
        finish()
    }

    companion object {
        /** The extra that carries the share, as WxBaseChannel.sendToWxEntry puts it. */
        const val KEY_SHARE_CHANNEL = "ShareChannel"

        /** shareFlag of a share to the WeChat moments (ShareDialogActivity.CHANNEL_WEIXIN_PYQ). */
        const val SHARE_FLAG_TIMELINE = 2

        /** The login type the passport reads for WeChat sign-in. */
        const val LOGIN_TYPE_WECHAT = "0"
    }
}
