/*
 * Shows a swipeable carousel of invite images and lets the user share the selected image through
 * the btnPyq or btnWx buttons, or save it locally. onCreate sets up the window, sizes the margins
 * and page padding from the screen shape, binds the buttons, then subscribes to and starts the
 * image fetch. The fetch result goes to a ShareInfoObserver that is handed this activity;
 * shareImages and the internal buildPageViews and setupViewPager stay reachable from it.
 * currentIndex is the shared state: the pager's selection listener writes it and every button
 * reads it.
 */
package com.quarizo.juvenile.business.shareapp

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarizo.clickNoRepeat
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.shareapp.model.ShareAppImagesBean
import com.quarizo.juvenile.business.shareapp.model.ShareAppInfoBean
import com.quarizo.juvenile.business.shareapp.viewmodel.ShareAppViewModel
import com.quarizo.juvenile.widget.cycleviewpager.CyclePageTransformer
import com.quarizo.juvenile.widget.cycleviewpager.CycleViewPager
import com.quarizo.libbase.bigimage.BigImageLoader
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.extension.addOnGlobalLayoutListener
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.statistics.report.ReportInvite
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.utils.share.DDShareBuryPointData
import com.quarizo.libbase.utils.share.ShareHelper
import com.quarizo.libbase.utils.share.ShareHandler
import com.quarizo.utils.getDp
import com.google.gson.Gson
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_share_app.*
import java.io.File
import java.util.ArrayList

@RouteNode(path = "/share/app",desc = "v2.6 分享老带新页面")
class ShareAppActivity : LiveDataBaseActivity() {
    /**
     * Starts empty, so the button guards return early until images have been assigned.
     */
    var shareImages: List<ShareAppImagesBean> = ArrayList()
    private val pageViews = ArrayList<View>()
    /**
     * Written by the pager's onPageSelected and read by all three buttons to pick the image to act
     * on.
     */
    private var currentIndex = 0
    private val viewModel by lazy { ShareAppViewModel() }
    /**
     * Horizontal padding of the pager in dp. adjustMargins overwrites it, and setupViewPager turns
     * it into pixels.
     */
    private var pagePaddingDp = 30f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        setContentView(R.layout.activity_share_app)
        // Must run after setContentView, because the views it reads are only bound after that. It
        // must also come before loadImages, so pagePaddingDp is final before the pager is sized.
        adjustMargins()

        bindShareButtons()
        loadImages()
    }

    override fun onResume() {
        super.onResume()
        // Hides the soft keyboard whenever the root layout is laid out again.
        clPath.addOnGlobalLayoutListener {
            KeyboardUtils.hideSoftInput(clPath)
        }
    }

    private fun adjustMargins() {
        // Height over width, e.g. 1920/1080 = 1.78 (short phone branch), 2340/1080 = 2.17 (long
        // phone branch).
        val ratio: Float = ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth().toFloat()
        val couponParams = tvCoupon.layoutParams as ViewGroup.MarginLayoutParams
        val shareParams = btnPyq.layoutParams as ViewGroup.MarginLayoutParams
        val pagerParams = viewPager.layoutParams as ViewGroup.MarginLayoutParams
        if (DeviceUtils.isTablet()) { // 平板
            // Above 4:3 counts as a standard tablet. At or below it, the wide-tablet margins and
            // the larger 120dp padding apply.
            if(ratio>1.3333334f) { // 标准平板
                couponParams.topMargin = SizeUtils.dp2px(60f)
                shareParams.topMargin = SizeUtils.dp2px(20f)
                pagerParams.topMargin = SizeUtils.dp2px(20f)
                pagePaddingDp = 100f
            } else { // 宽屏平板
                couponParams.topMargin = SizeUtils.dp2px(10f)
                shareParams.topMargin = SizeUtils.dp2px(10f)
                pagerParams.topMargin = SizeUtils.dp2px(5f)
                pagePaddingDp = 120f
            }
        } else {// 手机
            if(ratio>1.8888888f) { // 长屏
                couponParams.topMargin = SizeUtils.dp2px(60f)
                shareParams.topMargin = SizeUtils.dp2px(20f)
                pagerParams.topMargin = SizeUtils.dp2px(20f)
                pagePaddingDp = 30f
            } else { // 短屏
                couponParams.topMargin = SizeUtils.dp2px(10f)
                shareParams.topMargin = SizeUtils.dp2px(10f)
                pagerParams.topMargin = SizeUtils.dp2px(5f)
                pagePaddingDp = 40f
            }
        }
    }

    private fun initWindow() {
        initStatusAndNavigationBar(0, parentToolbar)
        // Resets any earlier adaptation, then adapts phones to a 375-wide design; tablets keep
        // their native density.
        AdaptScreenUtils.closeAdapt(resources)
        if (!DeviceUtils.isTablet()) {
            AdaptScreenUtils.adaptWidth(resources, 375)
        }

        setToolbar(getString(R.string.app_share_app_title))
    }

    private fun bindShareButtons() {
        // 朋友圈
        btnPyq.clickNoRepeat {
            // Skips the tap while no images are loaded, or when the index is outside the list.
            if (currentIndex >= shareImages.size) {
                return@clickNoRepeat
            }
            val item = shareImages[currentIndex]
            // Platform 1 is routed by shareImageFile to the btnPyq share; 2, below, goes to btnWx.
            loadImageAndShare(item.url, 1)
            Reporter.create(ReportInvite::class.java).reportCardInvite("", "", item.url, "")
        }
        btnWx.clickNoRepeat {
            if (currentIndex >= shareImages.size) {
                return@clickNoRepeat
            }
            val item = shareImages[currentIndex]
            loadImageAndShare(item.url, 2)
            Reporter.create(ReportInvite::class.java).reportCardInvite("", "", item.url, "")
        }
        btnSaveLocal.clickNoRepeat {
            if (currentIndex >= shareImages.size) {
                return@clickNoRepeat
            }
            val item = shareImages[currentIndex]
            // Downloads the current image with a callback that shows a message.
            DdImageUtils.loadWithCallbacks(self(), item.url) {
                showMessage("")
            }
            Reporter.create(ReportInvite::class.java).reportCardInvite("", "", item.url, "")
        }
    }

    private fun loadImageAndShare(url: String, platform: Int) {
        // Glide downloads the image to a cached File. A copy is saved through BigImageLoader, and
        // only a non-null saved file is shared; a null result shows a message instead.
        Glide.with(this).download(url).into(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                BigImageLoader.saveImageToFile(self(), resource)?.let {
                    shareImageFile(it, platform)
                } ?: showMessage("")
            }
        })
    }

    private fun shareImageFile(localFile: File, shareType: Int) {
        // Tracking data serialized to JSON and attached to the image share.
        val dataBean = DDShareBuryPointData.Builder()
                .setStatus(PhotoPagerActivity.sourceId)
                .setTitle("")
                .setType("")
                .setEvent(PhotoPagerActivity.shareModule)
                .setId("")
                .build()
        val shareData = ShareHandler.createImageShareData(localFile.absolutePath, true, Gson().toJson(dataBean))
        // Type 1 opens the share at btnPyq with mode 1, type 2 at btnWx with mode 0. Any other
        // value does nothing.
        when (shareType) {
            1 -> {
                ShareHelper(this).showShareAt(shareData,1,btnPyq)
            }
            2 -> ShareHelper(this).showShareAt(shareData,0 ,btnWx)
        }
    }

    private fun loadImages() {
        // The observer is subscribed before the fetch starts, so the result under the same key is
        // delivered to it.
        viewModel.subscribe<ShareAppInfoBean>("api_fetch_images").subToMain(ShareInfoObserver(this))
        viewModel.fetchShareImages(self(), "api_fetch_images")
    }

    /**
     * Builds one page per image. With more than two pages, it wraps a copy of the last image at
     * the front and of the first at the end for cyclic paging. For example, A,B,C becomes
     * C,A,B,C,A, while one or two images get no copies.
     */
    internal fun buildPageViews() {
        for (index in shareImages.indices) {
            val item = shareImages[index]
            pageViews.add(createPageView(item.url))
        }
        if (pageViews.size > 2) {
            pageViews.add(0, createPageView(shareImages[shareImages.size - 1].url))
            pageViews.add(createPageView(shareImages[0].url))
        }
    }

    private fun createPageView(url: String): View {
        return AutoPointInflater.inflateLayout(self(), R.layout.me_item_share_invite_config, null)
                .also {
                    val ivBg = it.findViewById<ImageView>(R.id.ivBg)
                    DdImageUtils.loadWithTransformSize(this, ivBg, url, R.drawable.placeholder_share_app_image, getDp(12))
                }
    }

    internal fun setupViewPager() {
        val pxPaddingDp = SizeUtils.dp2px(pagePaddingDp)
        // The page width is the screen minus both paddings, with a 1.46 height ratio. For example,
        // 1080px at density 3 with 30dp gives 90px per side, so (1080-180)*1.46 = 1314px.
        val layoutHeight = ((ScreenUtils.getScreenWidth() - pxPaddingDp * 2) * 1.46).toInt()
        val layoutParams = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(), layoutHeight)
        viewPager.innerViewPager.layoutParams = layoutParams
        viewPager.innerViewPager.setPageTransformer(false, CyclePageTransformer(0, 0.1f))
        viewPager.innerViewPager.setPadding(pxPaddingDp, 0, pxPaddingDp, 0)
        viewPager.innerViewPager.setClipChildren(false)
        // The negative margin pulls the neighbouring pages inward so their edges show beside the
        // centred one.
        viewPager.innerViewPager.setPageMargin(SizeUtils.dp2px(-24F))
        viewPager.innerViewPager.offscreenPageLimit = shareImages.size
        viewPager.showIndicator(shareImages.size > 1)
        // Cycling is only on for more than two images, which matches buildPageViews adding wrap
        // copies only then.
        viewPager.setData(pageViews, shareImages.size > 2, currentIndex)
        viewPager.setOnPageListener(object : CycleViewPager.OnPageListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
            }

            override fun onPageSelected(view: View?, position: Int) {
                currentIndex = position
            }
        })
    }

    override fun showMiniBar(): Boolean {
        return false
    }

    /**
     * Re-requests with the same key, so the observer subscribed in loadImages receives the retry
     * result.
     */
    override fun onRetryClick() {
        super.onRetryClick()
        viewModel.fetchShareImages(self(), "api_fetch_images")
    }
}
