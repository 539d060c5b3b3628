/*
 * Shows the screen after a live course payment succeeds, with a slide-up animation on entry and a
 * slide-down animation on exit. On creation it requests the "live" config from the server and
 * fills in a QR code image, an HTML description and a WeChat ID. The loaded LiveBean is kept in
 * liveBean, and the copy and save buttons read it, so until the request succeeds they only show
 * failure toasts. A failed request shows the error and closes the screen. The request's Disposable
 * is kept so onDestroy can cancel it.
 */
package com.quarizo.complive.view.success

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.ClipboardManager
import android.text.Html
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.quarizo.complive.R
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.config.bean.config.ConfigBean
import com.quarizo.libbase.utils.config.bean.config.LiveBean
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.gyf.barlibrary.ImmersionBar
import com.luojilab.router.facade.annotation.RouteNode
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File

@RouteNode(path = "/live/paid_success", desc = "直播支付成功")
class LivePaySuccessActivity : AppCompatActivity() {

    /**
     * Stays null until showLiveInfo receives a non-null bean; copyWechatId and saveQrCode both
     * check for null before use.
     */
    private var liveBean: LiveBean? = null

    /**
     * Disposed in onDestroy so the config callbacks cannot touch views or call finish after the
     * activity is destroyed.
     */
    private var disposable: Disposable? = null

    /**
     * The !! makes the activity throw during construction if the factory returns null.
     */
    private val ddBaseService = ServiceFactory.create(DDBaseService::class.java, ApiConfig.baseUrl)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_pay_success)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        // Pairs with the exit animation applied in finish, so the screen slides up in and slides
        // out again.
        overridePendingTransition(com.quarizo.libbase.R.anim.common_push_up_in, 0)
        bindClickListeners()
        loadConfig()
    }

    override fun onBackPressed() {
        // Goes straight to the overridden finish, so leaving with Back also plays the exit
        // animation.
        finish()
    }

    override fun finish() {
        super.finish()
        // The exit animation is set right after super.finish so that it replaces the default close
        // transition.
        overridePendingTransition(0, R.anim.common_push_up_out)
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    private fun bindClickListeners() {
        findViewById<IGCTextView>(R.id.tvClose).setOnClickListener { finish() }

        findViewById<Button>(R.id.btnCopy).setOnClickListener { copyWechatId() }

        findViewById<Button>(R.id.btnSaveQrCode).setOnClickListener { saveQrCode() }
    }

    private fun loadConfig() {
        val context = this
        // Requests config with the "live" key, the same value as TYPE_LIVE. If the response has no
        // live section, the screen stays unfilled and no message is shown.
        disposable = NetRequestUtils.request(context, ddBaseService.configObtain("live"),
                Consumer { bean: ConfigBean ->
                    if (bean.live != null) {
                        showLiveInfo(bean.live)
                    }
                },
                ErrorConsumer(context, object : CommonErrorListener() {

                    // Any request error shows its message and then closes the screen.
                    override fun onCommonError(message: String?) {
                        ToastUtil.showToast(message)
                        finish()
                    }
                })
        )
    }


    private fun showLiveInfo(liveInfo: LiveBean?) {
        if (liveInfo != null) {
            // The bean is stored before the views are filled, which enables the copy and save
            // actions.
            liveBean = liveInfo

            findViewById<DDImageView>(R.id.ivQrCode).setImageUrl(liveInfo.qr_code_img)

            // success_text is parsed as HTML, so tags in it are rendered as styled text.
            findViewById<IGCTextView>(R.id.tvDesc).text = Html.fromHtml(liveInfo.success_text)

            findViewById<TextView>(R.id.wxId).text = liveInfo.buy_teacher_wx
        }
    }

    private fun copyWechatId() {
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).run {
            // The copy succeeds only when buy_teacher_wx is non-empty; a missing bean or an empty
            // ID gives the failure toast and leaves the clipboard untouched.
            if (liveBean != null && !TextUtils.isEmpty(liveBean!!.buy_teacher_wx)) {
                text = liveBean!!.buy_teacher_wx
                ToastUtil.showToast(getString(R.string.live_copy_success))
            } else {
                ToastUtil.showToast(getString(R.string.live_copy_failture))
            }
        }
    }

    private fun saveQrCode() {
        // The saved image comes from qr_code_img_b, a different field from qr_code_img shown on
        // screen, and an empty value stops the save here.
        if (liveBean == null || TextUtils.isEmpty(liveBean!!.qr_code_img_b)) {
            ToastUtil.showToast("保存失败")
            return
        }
        // Download the large QR code image as a file, then save it
        Glide.with(this@LivePaySuccessActivity)
            .load(liveBean!!.qr_code_img_b)
            .listener(QrCodeLoadListener())
            .downloadOnly(object : com.bumptech.glide.request.target.SimpleTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    com.quarizo.libbase.bigimage.BigImageLoader.saveImage(this@LivePaySuccessActivity, resource)
                }
            })
    }

    /**
     * Used only to show the save-failed toast when the load fails.
     */
    class QrCodeLoadListener : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            ToastUtil.showToast("保存失败")
            // Returning false from both callbacks leaves Glide's normal handling in place, so the
            // target is still notified.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            return false
        }
    }

    companion object {

        const val TYPE_LIVE = "live"
    }
}
