/*
 * Runs shares for a host activity. startShare copies the given content with a channel number,
 * builds the matching ShareType and starts it, then posts a ChannelClickEvent and calls
 * ShareConfig's item-click listener. Progress callbacks from a channel are relayed to
 * ShareConfig's share listener. The latest channel is kept in channel and any Weibo channel in
 * sinaChannel, so the host must route onActivityResult and onNewIntent here for Qzone, QqShareType
 * and Weibo results; the Weibo response in turn drives the WbShareCallback methods. The companion
 * object builds the ShareData given to the constructor.
 */
package com.quarizo.libbase.utils.share

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.libbase.R
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.dialog.share.ShareClickListener
import com.luojilab.share.channel.CopyShareType
import com.luojilab.share.channel.CreatePosterShareType
import com.luojilab.share.channel.EvernoteShareType
import com.luojilab.share.channel.MiniProgramShareType
import com.luojilab.share.channel.PhotoShareType
import com.luojilab.share.channel.QqFriendShareType
import com.luojilab.share.channel.QqShareType
import com.luojilab.share.channel.QzoneShareType
import com.luojilab.share.channel.ShareType
import com.luojilab.share.channel.WeiboShareType
import com.luojilab.share.channel.WxBaseChannel
import com.luojilab.share.channel.WxSessionChannel
import com.luojilab.share.channel.WxTimelineChannel
import com.luojilab.share.channel.YoudaoChannel
import com.luojilab.share.core.ShareConfig
import com.luojilab.share.core.ShareData
import com.luojilab.share.event.ChannelClickEvent
import com.sina.weibo.sdk.share.WbShareCallback
import org.greenrobot.eventbus.EventBus

class ShareHandler(val context: Activity, val shareData: ShareData) : WbShareCallback, ShareClickListener {
    /**
     * Holds the channel from the latest startShare that got past the network check. A flag with no
     * channel resets it to null, and onActivityResult reads it.
     */
    private var channel: ShareType? = null
    // 保留新浪渠道，用于微博分享回调
    private var sinaChannel: ShareType? = null

    /**
     * Each callback reads ShareConfig's current shareListener at the time it fires, so a listener
     * replaced after the share began still receives it, and a null listener drops it.
     */
    private val listener = object : ShareType.ShareListener {
        override fun shareLoading(shareData: ShareData) {
            ShareConfig.getInstance().shareListener?.shareLoading(shareData)
        }

        override fun shareLoadingSuccess(shareData: ShareData) {
            ShareConfig.getInstance().shareListener?.shareLoadingSuccess(shareData)
        }

        override fun shareSuccess(shareData: ShareData) {
            ShareConfig.getInstance().shareListener?.shareSuccess(shareData)
            // Flag 10 is the poster channel; on its success the host activity's result is set to
            // 111000 so the caller can tell a poster was shared.
            if (shareData.shareFlag == 10) {
                context.setResult(111000)
            }
        }

        override fun shareFail(shareData: ShareData, message: String) {
            ShareConfig.getInstance().shareListener?.shareFail(shareData, message)
        }

        override fun shareCancel(shareData: ShareData) {
            ShareConfig.getInstance().shareListener?.shareCancel(shareData)
        }

        override fun shareResponseSuccess(shareData: ShareData) {
            ShareConfig.getInstance().shareListener?.shareResponseSuccess(shareData)
        }
    }

    /**
     * shareFlag here is a share type from 0 to 10 as chosen in createChannel, not the ShareDialog
     * bit value that onShareClick translates.
     */
    fun startShare(view: View?, shareFlag: Int) {
        // The offline check comes first, so no copy or channel is made and channel keeps its
        // previous value.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showResToast(R.string.dd_base_common_net_error)
            return
        }

        // The caller's ShareData is never mutated; each call builds a fresh copy carrying the
        // requested flag, so one helper can share the same content to several channels in turn.
        channel = createChannel(copyWithFlag(shareFlag, shareData))
        // createChannel returns null for any flag outside 0..10, including the 527 set by the
        // factory methods, so such data is dropped here with no toast and no callbacks.
        if (channel == null) {
            // 分享失败
            return
        }

        // Qzone refuses to share without an image, so an empty imageUrl ends the call before any
        // click event or item-click callback fires.
        if (channel is QzoneShareType) {
            val shareType = channel as QzoneShareType?
            if (TextUtils.isEmpty(shareType!!.imageUrl)) {
                ToastUtil.showResToast(com.luojilab.share.R.string.share_no_pic_fail)
                return
            }
            (channel as QzoneShareType).share(context, listener)
        } else if (channel is WxBaseChannel) {
            (channel as WxBaseChannel).sendToWxEntry(context)
        } else {
            // Every remaining channel, Weibo included, shares with listener; the WeChat channels
            // went to sendToWxEntry above and are not given listener.
            channel!!.share(context, listener)
        }

        // This point is reached only after a share was started; both early returns above skip the
        // click event and the item-click callback.
        val channelName = context.getString(channel!!.nameRes)
        // 发送渠道点击事件
        EventBus.getDefault().post(ChannelClickEvent(channel!!.shareData.shareFlag, channelName))

        if (channel is WeiboShareType) {
            // The Weibo channel is kept apart because a later startShare overwrites channel, while
            // the Weibo result and response callbacks still need this instance.
            sinaChannel = channel
        }
        // 点击分享事件回调
        ShareConfig.getInstance().shareItemClickListener?.onClick(view, channel, channelName)
    }

    /**
     * A channel tapped in ShareDialog: the dialog names channels by their shareFlag bit (WeChat 1,
     * Moments 2, QQ 4, Weibo 8, QZone 0x200, save image 0x800), startShare by share type.
     */
    override fun onShareClick(view: View?, channel: Int) {
        // For example, a Weibo tap arrives as 8 and becomes type 3, so createChannel builds
        // WeiboShareType. An unlisted bit such as 16 returns before the network check.
        val type = when (channel) {
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            0x200 -> 7
            0x800 -> 6
            else -> return
        }
        startShare(view, type)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Once any Weibo share has run, sinaChannel stays set, so every later activity result goes
        // to Weibo and Qzone or QQ results are no longer delivered.
        if (sinaChannel is WeiboShareType) {
            (sinaChannel as WeiboShareType).onActivityResult(requestCode, resultCode, intent)
        } else {
            // With no share run yet, or a last flag that had no channel, channel is null and
            // nothing is forwarded; channels other than Qzone and QqShareType ignore the result.
            channel?.run {
                if (this is QzoneShareType) {
                    onActivityResult(requestCode, resultCode, intent)
                } else if (this is QqShareType) {
                    onActivityResult(requestCode, resultCode, intent)
                }
            }
        }
    }

    /**
     * Only the listed fields are copied, so any other ShareData field keeps a new object's
     * default; channelName is set later by createChannel.
     */
    private fun copyWithFlag(shareFlag: Int, shareData: ShareData): ShareData {
        val data = ShareData()
        data.title = shareData.title
        data.desc = shareData.desc
        data.content = shareData.content
        data.imageUrl = shareData.imageUrl
        data.link = shareData.link
        data.shareFlag = shareFlag
        data.copyValue = shareData.copyValue
        data.musicUrl = shareData.musicUrl
        data.videoUrl = shareData.videoUrl
        if (!TextUtils.isEmpty(shareData.imageUrl)) {
            data.onlyLocalImage = !shareData.imageUrl.startsWith("http")
        }
        data.shareType = shareData.shareType
        data.log_id = shareData.log_id
        data.log_type = shareData.log_type
        data.programWebpageUrl = shareData.programWebpageUrl
        data.programUserName = shareData.programUserName
        data.programPath = shareData.programPath
        data.pageFrom = shareData.pageFrom
        return data
    }

    /**
     * imageLoader is read from ShareConfig on every call, so a loader replaced later is used by
     * channels built afterwards.
     */
    private fun createChannel(shareData: ShareData): ShareType? {
        val imageLoader = ShareConfig.getInstance().imageLoader
        var channel: ShareType? = null
        // onShareClick never produces flags 4, 5, 8, 9 or 10; those need a direct startShare call.
        when (shareData.shareFlag) {
            0 -> channel = WxSessionChannel(imageLoader)
            1 -> channel = WxTimelineChannel(imageLoader)
            2 -> channel = QqFriendShareType(imageLoader)
            3 -> channel = WeiboShareType(imageLoader)
            4 -> channel = EvernoteShareType()
            5 -> channel = YoudaoChannel()
            6 -> channel = PhotoShareType()
            7 -> {
                channel = QzoneShareType(imageLoader)
                // Mode 2 is used when a link is present and mode 1 otherwise.
                channel.shareMode = if (!TextUtils.isEmpty(shareData.link)) 2 else 1
            }
            8 -> channel = CopyShareType()
            9 -> channel = MiniProgramShareType()
            10 -> channel = CreatePosterShareType()
            else -> {
            }
        }
        channel?.run {
            this.shareData = shareData
            // channelName is written onto the copy made by copyWithFlag, not onto the helper's own
            // shareData.
            this.shareData.channelName = this.desc
        }
        return channel
    }

    /**
     * startShare never reads the shareFlag these builders store, since it copies the data with its
     * own flag argument. The shareType values 1, 2 and 3 mark link, image and music data and are
     * copied through to the channel unchanged.
     */
    companion object ShareDataFactory {
        /**
         * Text doubles as description and content, and the link is also the value copied by the
         * copy channel.
         */
        fun createLinkShareData(shareFlag: Int, shareTitle: String, shareDes: String, shareImg: String, shareUrl: String, from: String): ShareData {
            //初始化分享数据
            val shareData = ShareData()
            shareData.shareFlag = shareFlag
            shareData.title = shareTitle
            shareData.desc = shareDes
            shareData.content = shareDes
            shareData.imageUrl = shareImg
            shareData.link = shareUrl
            shareData.copyValue = shareUrl
            shareData.shareType = 1
            shareData.pageFrom = from
            return shareData
        }

        fun createTextShareData(shareTitle: String, shareDes: String, shareImg: String, shareUrl: String, from: String): ShareData {
            //初始化分享数据
            val shareData = ShareData()
            // 527 is not a channel flag, so data from this factory must be given a real flag
            // through startShare before it can be shared.
            shareData.shareFlag = 527
            // The 527 set above is passed on as the flag, so the result equals
            // createLinkShareData(527, ...) with shareType 1, and the first object is dropped.
            return createLinkShareData(shareData.shareFlag, shareTitle, shareDes, shareImg, shareUrl, from)
        }

        fun createMusicShareData(shareTitle: String, shareDes: String, shareImg: String, shareUrl: String, musicUrl: String, from: String): ShareData {
            //初始化分享数据
            val shareData = ShareData()
            //音乐分享
            shareData.shareFlag = 527
            shareData.title = shareTitle
            shareData.desc = shareDes
            shareData.content = shareDes
            shareData.imageUrl = shareImg
            shareData.link = shareUrl
            shareData.copyValue = shareUrl
            shareData.musicUrl = musicUrl
            // copyWithFlag carries musicUrl across, while videoUrl stays unset.
            shareData.shareType = 3
            shareData.pageFrom = from
            return shareData
        }

        /**
         * Unlike copyWithFlag, the local-only setting here comes from the caller rather than from
         * the path prefix, but startShare's copy recomputes it from imageUrl.
         */
        fun createImageShareData(bitmapPath: String, onlyLocalImage: Boolean, from: String): ShareData {
            //初始化分享数据
            val shareData = ShareData()
            //图片分享
            shareData.shareFlag = 527
            // Title, description, link and copyValue are left at ShareData's defaults.
            shareData.imageUrl = bitmapPath
            shareData.onlyLocalImage = onlyLocalImage
            shareData.shareType = 2
            shareData.pageFrom = from
            return shareData
        }

        /**
         * Sets the same fields as createImageShareData, with the caller's flag in place of 527.
         */
        fun createImageShareDataWithFlag(shareFlag: Int, bitmapPath: String, onlyLocalImage: Boolean, from: String): ShareData {
            //初始化分享数据
            val shareData = ShareData()
            //图片分享
            shareData.shareFlag = shareFlag
            shareData.imageUrl = bitmapPath
            shareData.onlyLocalImage = onlyLocalImage
            shareData.shareType = 2
            shareData.pageFrom = from
            return shareData
        }
    }

    /**
     * 调用微博分享一定要有次方法
     */
    override fun onWbShareSuccess() {
        (sinaChannel as? WeiboShareType)?.onPause()
    }

    /**
     * Each Weibo callback does nothing until a Weibo share has run, because the safe cast then
     * yields null.
     */
    override fun onWbShareCancel() {
        (sinaChannel as? WeiboShareType)?.onResume()
    }

    override fun onWbShareFail() {
        (sinaChannel as? WeiboShareType)?.onDestroy()
    }

    /**
     * Weibo delivers its share response through a new intent; this must be forwarded for the
     * success, cancel and fail callbacks above to run.
     */
    fun onNewIntent(intent: Intent?) {
        (sinaChannel as? WeiboShareType)?.handleShareResponse(intent, this)
    }
}
