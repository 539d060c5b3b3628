/*
 * Handles the share messages that an H5 page sends through the web bridge, as well as screenshot
 * events from the host. jsHandler parses the message into a WebShareBean and routes it by
 * shareType. A mini program share builds a WeChat message with a thumbnail. A URL share opens the
 * helper's link dialog. An image share opens a custom dialog that turns the cover into a local
 * file before dispatching to the chosen channel. Channel names from the page map to bit flags in
 * shareChannelFlags, and these are OR-ed into one mask. initHandler must run first, because every
 * shareHelper call is a safe call and does nothing while the helper is null.
 */
package com.quarizo.juvenile.business.h5.view.handler

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Base64
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.h5.model.bean.WebShareType
import com.quarizo.juvenile.business.h5.model.bean.WebShareBean
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.libbase.bigimage.BigImageLoader
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.event.WebShareEvent
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.utils.share.DDShareBuryPointData
import com.quarizo.libbase.utils.share.ShareHelper
import com.quarizo.libbase.utils.share.ShareHandler
import com.quarizo.libbase.widget.dialog.share.ShareClickListener
import com.quarizo.libbase.widget.dialog.share.ShareDialog
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.google.gson.Gson
import com.luojilab.share.core.ShareConfig
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.disposables.Disposable

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * js分享处理类
 */
class WebShareJsHandler : AbsJsHandler {

    /**
     * Null until initHandler builds it from the host activity; the setter is private, so only
     * initHandler replaces it.
     */
    var shareHelper: ShareHelper? = null
        private set

    /**
     * Holds the subscription returned by requestShareWithLastUrl so that destroy can dispose it;
     * it becomes null if shareHelper was null at call time.
     */
    private var disposable: Disposable? = null

    /**
     * Created and registered on the first mini program share, then reused for later ones.
     */
    private var wxApi: IWXAPI? = null

    /**
     * Filled in the init block; each key is a channel name sent by the page and each value is a
     * single-bit flag for resolveChannelMask.
     */
    private var shareChannelFlags: MutableMap<String, Int> = HashMap()

    /**
     * 分享活动
     *
     * @param activityId  活动id
     * @param paramsTitle 标题内容
     * @param type        分享类型
     * @param shareUrl    h5分享链接
     */
    fun shareActivity(activityId: String,
                      shareEvent: String,
                      paramsTitle: String,
                      type: String,
                      mShareChannels: String,
                      shareUrl: String) {
        //id为空不能分享
        if (TextUtils.isEmpty(activityId)) {
            // No request is made and the page gets no feedback.
            return
        }

        //如果前台定义好分享要上报的事件
        val buryPointData = DDShareBuryPointData.Builder()
                .setEvent(shareEvent)
                .setCancelEvent("sndd_app_traffic")
                .setId(activityId)
                .setTitle(paramsTitle)
                .setType(type)
                .setStatus("-1")
                .build()

        //分享渠道，未定义或为"0"时使用默认渠道，为"1"时仅微信好友和朋友圈
        val channels: Int
        // Three cases: an empty value or "0" gives 527, "1" gives 3, and any other value returns
        // without sharing. For example, 3 equals WXFRIEND 1 | WXPYQ 2 from the init table.
        if (!TextUtils.isEmpty(mShareChannels) && "0" != mShareChannels) {
            if ("1" == mShareChannels) {
                channels = 3//微信好友及朋友圈
            } else {
                return
            }
        } else {
            // 527 = 512 + 8 + 4 + 2 + 1, which is QZONE | WB | QQ | WXPYQ | WXFRIEND in the init
            // table.
            channels = 527//QQ、QQ空间、微博、微信好友及朋友圈
        }

        // The serialized reporting data and the channel mask travel with the request.
        disposable = shareHelper
                ?.requestShareWithLastUrl(activityId,
                        3,
                        shareUrl,
                        Gson().toJson(buryPointData),
                        channels)
    }

    /**
     * 直接分享链接
     *
     * @param shareTitle 分享标题
     * @param shareIntro 分享描述
     * @param shareCover 分享封面
     * @param shareUrl   分享链接
     */
    fun shareLink(shareTitle: String,
                  shareIntro: String,
                  shareCover: String,
                  shareUrl: String) {
        // Builds no mask or reporting data here and does nothing before initHandler.
        shareHelper?.shareContent(shareTitle,
                shareIntro,
                shareCover,
                shareUrl,
                "",
                3)
    }

    /**
     * 分享截图
     *
     * @param filePath 长图地址
     */
    private fun shareScreenshot(filePath: String) {
        // An empty path from the event is ignored silently.
        if (TextUtils.isEmpty(filePath)) {
            return
        }

        // The reporting data uses fixed id and type strings and takes its event and status from
        // PhotoPagerActivity's shared fields. It is serialized to JSON for the helper.
        val buryPointData = DDShareBuryPointData.Builder()
                .setEvent(PhotoPagerActivity.shareModule)
                .setId("web_full_screen_shot_id")
                .setType("web_full_screen_shot_type")
                .setStatus(PhotoPagerActivity.sourceId)
                .setLogType("图片")
                .build()
        val shareData = ShareHandler.createImageShareData(filePath, true, Gson().toJson(buryPointData))
        shareHelper?.showShareDialog(shareData)
    }

    override fun getKey(): String {
        return JsHandlerNames.webShareKey
    }

    /**
     * Each call replaces the helper with one bound to the current host activity.
     */
    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
        shareHelper = ShareHelper(jsHandlerCallBack.hostActivity)
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        // Messages meant for other handlers are dropped; the name must equal the key that getKey
        // returns.
        if (params == null || params.name != JsHandlerNames.webShareKey) {
            return
        }

        //解析json数据
        val jsonParams = JsMessageUtil.parseMessage(params.params, WebShareBean::class.java)
        // The mini program branch is decided only by shareType; showWindow and channel are not
        // read here.
        if (jsonParams.shareType == WebShareType.TYPE_MINI_PROGRAM.getValue()) {
            var byteArray: ByteArray? = null
            // When a thumbnail is given, it loads asynchronously and ShareImageListener continues
            // the share. The return skips the icon fallback, so only one share is attempted.
            jsonParams.miniPro?.thumbData?.let {
                DdImageUtils.subscribeBytes(jsHandlerCallBack.hostActivity, jsonParams.miniPro?.thumbData,
                        ShareImageListener(Ref.ObjectRef<ByteArray?>(), jsonParams, this, params, jsHandlerCallBack))
                return
            }
            //无缩略图时使用应用图标
            ContextCompat.getDrawable(jsHandlerCallBack.hostActivity, R.drawable.ic_launcher)
                    ?.let {
                        // The launcher icon is rendered to PNG bytes as the thumbnail. If the
                        // drawable is null, nothing is shared and no toast is shown.
                        byteArray = drawableToPng(it)
                        shareMiniProgram(jsHandlerCallBack, jsonParams, byteArray)
                    }


        } else {
            //图文分享/文本分享上报设置
            val buryPointData = DDShareBuryPointData.Builder()
                    .setEvent(jsonParams.event)
                    .setCancelEvent("sndd_app_traffic")
                    .setId(jsHandlerCallBack.activityId)
                    .setType(jsonParams.shareType.toString())
                    .setTitle(jsonParams.shareInfo.shareTitle)
                    .setSharePageType("h5")
                    .setSourceFrom(jsHandlerCallBack.paramUrl)
                    .setHostAndPath(jsonParams.shareInfo.hostAndPath)
                    .setStatus("-1")
                    .build()
            // The reporting data is built for every non-mini-program type. A shareType outside
            // URL, audio and image matches no branch and does nothing.
            when (jsonParams.shareType) {
                WebShareType.TYPE_URL.getValue() -> {//share link or text
                    // A showWindow value other than 0 or 1 matches no branch, so nothing happens.
                    when (jsonParams.showWindow) {
                        0 -> {//默认0：需要显示窗口
                            // Because showWindow is 0 here, an empty channel list resolves to the
                            // default mask 527.
                            shareHelper?.showShareDialog(ShareHandler.createLinkShareData(
                                    resolveChannelMask(jsonParams.showWindow, jsonParams.channel),
                                    jsonParams.shareInfo.shareTitle,
                                    jsonParams.shareInfo.shareIntro,
                                    jsonParams.shareInfo.shareCover,
                                    jsonParams.shareInfo.shareUrl,
                                    Gson().toJson(buryPointData)))
                        }
                        1 -> {//1：不需要显示窗口(不分）
                        }
                    }
                }
                // Audio shares are accepted but do nothing.
                WebShareType.TYPE_AUDIO.getValue() -> {//share music
                }
                WebShareType.TYPE_IMAGE.getValue() -> {//share image
                    when (jsonParams.showWindow) {
                        0 -> {//显示分享窗口
                            // Uses this class's own dialog, which prepares the image file after a
                            // channel is tapped.
                            showShareDialog(jsHandlerCallBack.hostActivity, jsonParams, buryPointData)
                        }
                        1 -> {
                            //直接分享
                        }
                    }
                }
            }
        }
    }

    /**
     * 分享小程序
     */
    internal fun shareMiniProgram(jsHandlerCallBack: JsHandlerCallBack, jsonParams: WebShareBean, byteArray: ByteArray?): Any {
        // The WeChat API object is created and registered only once per handler.
        if (null == wxApi) {
            //创建微信api并注册应用
            wxApi = WXAPIFactory.createWXAPI(jsHandlerCallBack.hostActivity, ShareConfig.wxAppId, false)
            wxApi!!.registerApp(ShareConfig.wxAppId)
        }
        // The checks run in order: the app is installed, then the appId is non-empty, then the
        // message is built. The method returns the value of whichever branch runs.
        return if (!wxApi!!.isWXAppInstalled()) {
            ToastUtil.showToast(jsHandlerCallBack.hostActivity.resources.getString(R.string.toast_install_wechat_please_mini_program))
        } else if (jsonParams.miniPro?.appId.isNullOrEmpty()) {
            //检测APPID是否为空
            ToastUtil.showToast(jsHandlerCallBack.hostActivity.resources.getString(R.string.toast_mini_program_appid_error))
        } else {
            val miniProgramObj = WXMiniProgramObject()
            jsonParams.miniPro?.run {
                miniProgramObj.webpageUrl = webpageUrl//兼容低版本的网页链接
                miniProgramObj.userName = appId//小程序的原始id,AppId换成UserName ！！

                miniProgramObj.path = miniProPath//小程序页面路径
                // miniprogramType is set only when present; otherwise the SDK default is kept.
                miniprogramType?.let { miniProgramObj.miniprogramType = it }//小程序类型
            }


            val msg = WXMediaMessage(miniProgramObj)

            // The fallback text applies when miniPro or its title is null; the description on the
            // next line works the same way.
            msg.title = jsonParams.miniPro?.title ?: "学习乐园"//小程序消息title

            msg.description = jsonParams.miniPro?.description ?: "学习乐园"//小程序消息desc
            // May be null when the caller passes no thumbnail bytes.
            msg.thumbData = byteArray
            val req = SendMessageToWX.Req()
            req.message = msg
            // Always sends to a chat session; no other scene is chosen here.
            req.scene = SendMessageToWX.Req.WXSceneSession//表示发送给朋友

            wxApi!!.sendReq(req)
        }
    }

    /**
     * The share data starts with an empty image path. onShareClick fills it in before dispatching,
     * so the image exists only after a channel is tapped.
     */
    private fun showShareDialog(activity: Activity, jsonParams: WebShareBean, buryPointData: DDShareBuryPointData) {
        val shareDialog = ShareDialog()
        val shareData = ShareHandler
                .createImageShareDataWithFlag(resolveChannelMask(jsonParams.showWindow, jsonParams.channel),
                        "", true, Gson().toJson(buryPointData))
        val shareConfig = ShareHandler(activity, shareData)
        shareDialog.setShareConfig(shareConfig)
        shareDialog.setClickListener(object : ShareClickListener {
            @SuppressLint("CheckResult")
            override fun onShareClick(v: View?, viewId: Int) {
                //处理被分享图片

                if (jsonParams.shareInfo.shareCover.startsWith("http://")
                        || jsonParams.shareInfo.shareCover.startsWith("https://")) {//图片链接
                    // Stops before Glide.with is called on a destroyed or finishing activity.
                    if (activity.isDestroyed || activity.isFinishing) {
                        return
                    }
                    // The download is asynchronous. Dispatch and dialog dismissal happen inside
                    // onResourceReady, once the file is ready.
                    Glide.with(activity)
                            .download(jsonParams.shareInfo.shareCover)
                            .into(object : SimpleTarget<File>() {
                                override fun onResourceReady(resource: File,
                                                             transition: Transition<in File>?) {
                                    // Copies the downloaded file through BigImageLoader; a null
                                    // result means the save failed and the share is abandoned with
                                    // a toast.
                                    val file = BigImageLoader.saveImageToFile(activity, resource)
                                    if (file != null) {
                                        // imageUrl is set only when the download finishes, and the share starts then.
                                        shareData.imageUrl = file.absolutePath
                                        dispatchChannel(v, viewId, shareConfig)
                                        shareDialog.onBackPressed()
                                    } else {
                                        ToastUtil.showToast("分享失败，请重试")
                                        return
                                    }
                                }
                            })
                    // Keeps control from reaching the synchronous dispatch below before the image
                    // path is set.
                    return
                } else {
                    // A cover that is not an http(s) URL is treated as a data URI such as
                    // "data:image/png;base64,AAAA", and its part after the first comma is decoded.
                    // A cover with no comma throws here, and the catch below handles it.
                    try {
                        val base64 = jsonParams.shareInfo.shareCover.split(",")[1]
                        if (base64.isEmpty()) {
                            ToastUtil.showToast("分享失败，请重试")
                            return
                        }
                        val decodedString = Base64.decode(base64, Base64.DEFAULT)
                        // decodeByteArray returns null for undecodable bytes. Passing that null
                        // into saveBitmapToFile's non-null parameter throws, and the catch shows
                        // the failure toast.
                        val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)//bitmap
                        val file = createImageFile()
                        // On success the path is stored and control falls through to the dispatch
                        // after the try block.
                        if (saveBitmapToFile(activity, decodedByte, file)) {
                            shareData.imageUrl = file.absolutePath
                        } else {
                            ToastUtil.showToast("分享失败，请重试")
                            return
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.showToast("分享失败，请重试")
                        return
                    }
                }


                // Reached only on the data URI path, where the file was written synchronously.
                dispatchChannel(v, viewId, shareConfig)
                // Closes the dialog once the share has been handed off.
                shareDialog.onBackPressed()
            }
        })
        // The dialog is shown only when the host is a FragmentActivity; any other host sees
        // nothing.
        if (activity is FragmentActivity) {
            shareDialog.show(activity.supportFragmentManager, javaClass.simpleName)
        }
    }

    /**
     * viewId carries the same flag values as shareChannelFlags. Each social channel needs a
     * non-null view, and the codes passed to startShare are used as shown. 2048 (SAVE) only shows
     * a toast, because both click paths have already written the image file before dispatch.
     */
    private fun dispatchChannel(v: View?, viewId: Int, shareConfig: ShareHandler) {
        when (viewId) {
            4 -> if (v != null) {//QQ
                shareConfig.startShare(v, 2)
            }
            512 -> if (v != null) {//qq zone
                shareConfig.startShare(v, 7)
            }
            2 -> if (v != null) {//微信朋友圈
                shareConfig.startShare(v, 1)
            }
            1 -> if (v != null) {//微信好友
                shareConfig.startShare(v, 0)
            }
            8 -> if (v != null) {//微博
                shareConfig.startShare(v, 3)
            }
            2048 -> {//保存图片
                ToastUtil.showToast("保存图片成功")
            }
        }
    }

    /**
     * 保存base64图片
     */
    private fun saveBitmapToFile(context: Context, finalBitmap: Bitmap, file: File): Boolean {
        // Writes a JPEG at quality 99 and returns compress's own result. An IOException returns
        // false, so the caller shows the failure toast.
        return try {
            val out = FileOutputStream(file)
            val isSuccess = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 99, out)
            out.flush()
            out.close()
            //调用系统刷新相册
            val uri = Uri.fromFile(file)
            // Asks the media scanner to index the new file so it appears in the gallery.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            context.sendBroadcast(intent)
            isSuccess
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Files go in a webShare folder at the external storage root, and the folder is created if it
     * is missing. Each name is the current time in milliseconds followed by ".jpg".
     */
    private fun createImageFile(): File {
        // Create an image file name
        val path = Environment.getExternalStorageDirectory().absolutePath + File.separator + "webShare"
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdir()
        }
        val imageFileName = System.currentTimeMillis().toString() + ".jpg"
        return File(dir, imageFileName)
    }

    /**
     * Only WebShareEvent, which carries a screenshot path, is handled; other events are ignored.
     */
    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
        if (any is WebShareEvent) {//截图分享事件
            val filePath = any.filePath//获取截图路径
            shareScreenshot(filePath)
        }
    }

    /**
     * Disposes only the subscription from shareActivity; no other pending work is cancelled here.
     */
    override fun destroy() {
        disposable?.dispose()
    }

    /**
     * Builds the mask by OR-ing the flag of each known name. For example, ["QQ", "WB", "X"] gives
     * 4 | 8 = 12; unknown names are skipped, and duplicates change nothing. An empty list falls
     * back to the default set by showWindow: 0 gives 527, 1 gives 1 and any other value gives 0.
     */
    private fun resolveChannelMask(showWindow: Int, shareChannelList: List<String>): Int {
        var channelMask = 0
        if (shareChannelList.isEmpty()) {
            channelMask = when (showWindow) {
                0 -> {//显示窗口，使用默认渠道：QQ、QQ空间、微博、微信好友及朋友圈
                    527
                }
                1 -> {//直接分享，默认微信好友渠道
                    1
                }
                else -> {
                    0
                }
            }
            return channelMask
        }

        for (channel in shareChannelList) {
            shareChannelFlags[channel]?.let {
                channelMask = channelMask or it
            }
        }

        return channelMask
    }

    /**
     * This block runs after the property initializers above, so the map already exists when it is
     * filled.
     */
    init {
        //h5传入的渠道名与分享渠道标志位的对应关系
        shareChannelFlags["QQ"] = 4
        shareChannelFlags["QZONE"] = 512
        shareChannelFlags["WXPYQ"] = 2
        shareChannelFlags["WXFRIEND"] = 1
        shareChannelFlags["WB"] = 8
        shareChannelFlags["SAVE"] = 2048
    }

    /**
     * 将Drawable对象转化为图片
     */
    private fun drawableToPng(drawable: Drawable): ByteArray {
        //创建bitmap
        val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.RGB_565
        )
        //创建画布
        val canvas = Canvas(bitmap)
        //设置边界
        drawable.setBounds(0, 0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight)
        // Draws the drawable at its intrinsic size onto an RGB_565 bitmap. A drawable with no
        // intrinsic size reports -1, and createBitmap rejects that.
        drawable.draw(canvas)
        // This is only the initial capacity of the stream, assuming 4 bytes per pixel; the stream
        // grows if the PNG is larger.
        val size = bitmap.width * bitmap.height * 4
        //创建一个字节数组输出流,流的大小为size
        val baos = ByteArrayOutputStream(size)
        //设置位图的压缩格式，质量为100%，并放入字节数组输出流中
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        //将字节数组输出流转化为字节数组byte[]
        return baos.toByteArray()
    }
}
