/*
 * Shows a set of images in a swipeable full-screen pager with a page counter, a download button
 * and a share button. The companion's launch helpers pack a BigImageBean and an origin flag into
 * the intent. onCreate passes that intent to ImagePresenter, fills PhotoPagerAdapter with the
 * presenter's items and keeps currentPosition in step with page changes. Both buttons use a shared
 * click listener that reads the item at currentPosition. The companion's sourceId and shareModule
 * hold state shared by all instances; they feed the share tracking data and are reset in
 * onDestroy. closeOnFinish, set by fillView, decides whether wannaFinish and finish act.
 */
package com.quarizo.libbase.bigimage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarizo.libbase.R
import com.quarizo.libbase.baseui.BaseActivity
import com.quarizo.libbase.bigimage.adapter.PhotoPagerAdapter
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.event.PhotoCloseEvent
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.utils.share.DDShareBuryPointData
import com.quarizo.libbase.utils.share.ShareHandler
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.permission.PermissionDialogs
import com.quarizo.libbase.widget.dialog.share.ShareDialog
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.libwidget.viewpager.IGCViewPager
import com.google.gson.Gson
import com.luojilab.router.facade.annotation.RouteNode
import io.reactivex.disposables.Disposable
import java.io.File
import org.greenrobot.eventbus.EventBus

@RouteNode(path = "/live/liveroom",desc = "直播间模块")
class PhotoPagerActivity : BaseActivity() {
    /**
     * Intent extra keys and origin values shared by the launch helpers and by whatever reads the
     * intent.
     */
    companion object {
        const val IMAGE_ID = "image_id"
        const val IMAGE_DATA = "image_data"
        const val IMAGE_FROM = "image_from"
        const val IMAGE_TYPE = "image_type"

        const val FROM_PPT = 1
        const val FROM_NORMAL = 2

        fun startNormal(context: Context, bigImageBean: BigImageBean) {
            launch(context, bigImageBean, FROM_NORMAL)
        }

        fun start(context: Context, bigImageBean: BigImageBean) {
            startNormal(context, bigImageBean)
        }

        fun startFromPpt(context: Context, bigImageBean: BigImageBean) {
            launch(context, bigImageBean, FROM_PPT)
        }

        /**
         * The id and audioType extras are added only when the bean's value is non-null, so readers
         * of IMAGE_ID or IMAGE_TYPE must allow them to be absent.
         */
        private fun launch(context: Context, bean: BigImageBean, imageFrom: Int) {
            val intent = Intent(context, PhotoPagerActivity::class.java)
            intent.putExtra(IMAGE_DATA, bean)
            intent.putExtra(IMAGE_FROM, imageFrom)
            with(receiver = intent, { bean.id?.let {
                putExtra(IMAGE_ID, it)
            } })
            with(receiver = intent, { bean.audioType?.let {
                putExtra(IMAGE_TYPE, it)
            } })
            context.startActivity(intent)
        }
        /**
         * These live in the companion, so a value set before launch is seen by every instance
         * until onDestroy restores the defaults below.
         */
        public var sourceId:String = "0"
        public var shareModule:String = "sndd_course_detail_share"
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // shareHelper stays null until a share dialog has been built, so results that arrive
        // before then are not forwarded.
        shareHelper?.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        shareHelper?.onNewIntent(intent)
    }

    private lateinit var presenter: ImagePresenter
    private lateinit var adapter: PhotoPagerAdapter
    private var disposable: Disposable? = null
    /**
     * Index of the page on screen, kept in step by onPageSelected; the click listener checks its
     * bounds before indexing the items.
     */
    private var currentPosition: Int = 0
    private var shareHelper: ShareHandler? = null
    private var shareDialog: ShareDialog? = null
    /**
     * Stays null until fillView runs; while it is null, wannaFinish does nothing and finish posts
     * no event.
     */
    private var closeOnFinish :Boolean ?= null

    override fun showMiniBar(): Boolean {
        return false
    }

    override fun onDestroy() {
        disposable?.dispose()
        shareDialog?.onBackPressed()
        // Restores the companion defaults so the next launch does not inherit this screen's
        // tracking values.
        sourceId = "0"
        shareModule = "sndd_course_detail_share"
        super.onDestroy()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        removeToolbar()
        hideToolbar()
        setContentView(R.layout.common_activity_large_image_preview)
        initStatusAndNavigationBar(0, null)
        // The presenter must exist and have parsed the intent before the adapter is built, because
        // the QR mode, the items and the start position all come from it.
        initPresenter()
        presenter.parseIntent(intent)

        adapter = PhotoPagerAdapter(this, presenter.isQrMode)

        adapter.setImageItems(presenter.getImageItems())

        val vpImage = findViewById<IGCViewPager>(R.id.vpImage)
        vpImage.adapter = adapter
        currentPosition = presenter.getStartPosition()
        // The parameter is named isQrMode, but these calls pass the hidden flags; a true result
        // hides the button.
        setDownloadVisible(presenter.isDownloadHidden())
        setShareVisible(presenter.isShareHidden())

        // A start position outside the items falls back to the first page; for example, start 7
        // with 5 items shows page 0.
        val position = if (currentPosition >= adapter.count || currentPosition < 0) 0 else currentPosition
        vpImage.currentItem = position

        // Called directly because the listener is added only after currentItem is set, so the
        // first selection never reaches onPageSelected.
        updateCounter(position)

        findViewById<IGCViewPager>(R.id.vpImage).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                updateCounter(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        bindClickListeners()
    }

    private fun initPresenter() {
        presenter = ImagePresenter(this)
    }

    private fun bindClickListeners() {
        findViewById<DDImageView>(R.id.ivDownload).setOnClickListener(clickListener)
        findViewById<DDImageView>(R.id.ivShare).setOnClickListener(clickListener)
    }

    /**
     * Both buttons share this listener, which returns silently when there are no items or
     * currentPosition is out of range.
     */
    private val clickListener = View.OnClickListener { v ->
        val items = presenter.getImageItems()
        if (null == items || items.isEmpty()) {
            return@OnClickListener
        }
        if (currentPosition < 0 || currentPosition >= items.size) {
            return@OnClickListener
        }
        val item = items[currentPosition]
        // In QR mode the QR variant of the current item is acted on instead of the plain image.
        val imageUrl = if (presenter.isQrMode) item.qrImageUrl else item.imageUrl
        when (v.id) {
            R.id.ivDownload -> saveImage(imageUrl)
            R.id.ivShare -> shareImage(imageUrl)
        }
    }

    private fun setDownloadVisible(isQrMode: Boolean) {
        val ivDownload = findViewById<DDImageView>(R.id.ivDownload)
        ivDownload.visibility = if (isQrMode) View.GONE else View.VISIBLE
    }

    private fun setShareVisible(isQrMode: Boolean) {
        val ivShare = findViewById<DDImageView>(R.id.ivShare)
        ivShare.visibility = if (isQrMode) View.GONE else View.VISIBLE
    }

    private fun saveImage(imageUrl: String) {
        // A permission dialog shown instead means the image is not saved now
        if (!PermissionDialogs.requestStoragePermission(this)) {
            // Only a failure callback is given, so a failed load shows a toast and success shows
            // nothing here.
            DdImageUtils
                    .loadWithCallbacks(self(),imageUrl,failure = {
                        ToastUtil.showToast(getString(R.string.base_save_gallery_failure), R.mipmap.icon_toast_failed)
                    })

        }


    }

    private fun shareImage(imageUrl: String) {
            // Glide downloads the image to a cache file, which BigImageLoader copies out before
            // sharing; a null copy shows a retry message instead of the dialog.
            Glide.with(this)
                    .download(imageUrl)
                    .into(object : SimpleTarget<File>() {
                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                            val shareFile: File? = BigImageLoader.saveImageToFile(self(),resource)
                            if (shareFile != null){
                                showShareDialog(shareFile.absolutePath)
                                println(" DdImageUtils b: " + shareFile.absolutePath)
                            }else{
                                showMessage("分享失败，请重试")
                            }
                        }
                    })
    }

    private fun updateCounter(position: Int) {
        // The counter is 1-based, so position 0 of 3 items reads "1/3".
        findViewById<IGCTextView>(R.id.tvCount).text = "${position + 1}/${adapter.count}"
    }

    private fun showShareDialog(imagePath: String) {
        if (TextUtils.isEmpty(imagePath)) {
            return
        }

        // Placeholder strings stand in when the presenter has no id or type, so the tracking
        // fields are never null.
        val shareId = presenter.getImageId()?:"un_know_share"
        val shareType = presenter.getImageType()?:"un_know_image_type"
        val data = DDShareBuryPointData.Builder()
                .setEvent(shareModule)
                .setId(shareId)
                .setType(shareType)
                .setStatus(sourceId)
                .setLogType("图片")
                .build()
        // The tracking data travels to the share handler as a JSON string rather than as an
        // object.
        val buryPointData = Gson().toJson(data)

        val shareData = ShareHandler.createImageShareData(imagePath, true,buryPointData)
        // Each share creates a new handler and dialog, replacing earlier ones, so onActivityResult
        // and onNewIntent only reach the latest.
        shareHelper = ShareHandler(self() as Activity, shareData)
        shareDialog = ShareDialog()
        shareDialog!!.setClickListener(shareHelper);
        shareDialog!!.show(supportFragmentManager, this::class.java.simpleName)
    }

    fun wannaFinish(){
        // Only finishes when the screen was set up as FROM_NORMAL; after FROM_PPT, or before
        // fillView runs, the call is ignored.
        if (closeOnFinish == false){
            finish()
        }
    }

    override fun finish() {
        // Any finish after a FROM_PPT setup, including one from the back button, posts a
        // PhotoCloseEvent tagged FROM_PPT before closing.
        if(closeOnFinish == true) {
            EventBus.getDefault().post(PhotoCloseEvent(this::class.java,PhotoPagerActivity.FROM_PPT))
        }
        super.finish()
    }
    fun fillView(imageFrom:Int):Unit{
        // FROM_NORMAL shows download and share and hides the counter and back button, and FROM_PPT
        // does the reverse; any other value leaves the views and closeOnFinish unchanged.
        when(imageFrom){
            FROM_NORMAL->{
                closeOnFinish = false
                findViewById<DDImageView>(R.id.ivDownload).visibility = View.VISIBLE
                findViewById<DDImageView>(R.id.ivShare).visibility = View.VISIBLE
                findViewById<IGCTextView>(R.id.tvCount).visibility = View.GONE
                findViewById<DDImageView>(R.id.backButton).visibility = View.GONE
            }
            FROM_PPT->{
                closeOnFinish = true
                findViewById<DDImageView>(R.id.ivDownload).visibility = View.GONE
                findViewById<DDImageView>(R.id.ivShare).visibility = View.GONE
                findViewById<IGCTextView>(R.id.tvCount).visibility = View.VISIBLE
                findViewById<DDImageView>(R.id.backButton).apply {
                    visibility = View.VISIBLE
                    setOnClickListener { finish() }
                }

            }
        }
    }
}
