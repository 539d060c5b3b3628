/*
 * Shows a reader's just-submitted reading report and lets them share it as an image. initView
 * requests the report detail, and its subscription either shows the error state or calls
 * bindReport, which fills the header, lays out the report images, adds the share fragment and
 * wires the share buttons. A share tap records the channel in mShareFlag and requests a QR code.
 * When it arrives, the fragment loads it, the fragment's scroll view is captured as a bitmap, and
 * shareData later picks the channel from mShareFlag.
 */
package com.quarizo.readplan.view.report

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.quarizo.click
import com.quarizo.biz.readplan.PlanThemeHolder
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.libbase.extension.addOnGlobalLayoutListener
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.statistics.report.ReportReadPlan
import com.quarizo.libbase.utils.share.ShareHandler
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.readplan.R
import com.quarizo.readplan.extension.setNinePatchBackground
import com.quarizo.readplan.extension.setRepeatYBackground
import com.quarizo.readplan.model.bean.ImageBean
import com.quarizo.readplan.model.bean.ReadReportBean
import com.quarizo.readplan.viewmodel.ReadPlanReportViewModel
import com.quarizo.utils.getDp
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_read_report_base.*
import kotlinx.android.synthetic.main.layout_read_report_detail_share_bottom.*
import kotlinx.android.synthetic.main.layout_submit_read_report_success_header.*

@RouteNode(path = "/readplan/submit/success", desc = "读后感提交成功")
class ReadReportSubmitSuccessActivity : ReadPlanReportBaseActivity() {

    // The two string keys name the view-model result streams. The share flags are 0 and 1, the
    // same numbers shareData passes to startShare.
    companion object {
        const val KEY_GET_REPORT_DETAIL = "KEY_GET_REPORT_DETAIL"
        const val KEY_GET_REPORT_QR_SHARE = "KEY_GET_REPORT_QR_SHARE"
        const val KEY_SHARE_FLAG_WX: Int = 0
        const val KEY_SHARE_FLAG_PYQ: Int = 1
    }

    // A missing intent or extra becomes an empty string, so the requests still go out with that
    // value instead of failing.
    private val planId by lazy { intent?.getStringExtra("planId") ?: "" }
    private val unitId by lazy { intent?.getStringExtra("unitId") ?: "" }
    private val bookId by lazy { intent?.getStringExtra("bookId") ?: "" }
    private val noteId by lazy { intent?.getStringExtra("noteId") ?: "" }
    private val themeId by lazy { intent?.getStringExtra("themeId") ?: "" }
    // The theme is first looked up when bindReport sets the header background.
    private val themeBean by lazy { PlanThemeHolder.getUnitTheme(themeId) }
    private val mViewModel by lazy {
        obtainViewModel(ReadPlanReportViewModel::class.java)
    }
    // Holds which button started the pending QR request, so the later shareData call knows the
    // channel.
    internal var mShareFlag: Int = KEY_SHARE_FLAG_WX

    // Assigned only in bindReport. The share buttons are wired in the same call, so every QR
    // request starts after the fragment exists.
    internal lateinit var mShareFragment: ReadReportShareFragment

    private lateinit var mData: ReadReportBean
    override fun getHeaderLayoutResId(): Int = R.layout.layout_submit_read_report_success_header

    override fun initView() {
        // The result is delivered through the KEY_GET_REPORT_DETAIL subscription registered on the
        // next line.
        mViewModel.getReadReportDetail(planId, noteId, KEY_GET_REPORT_DETAIL)
        subscribeViewModels()
    }

    private fun subscribeViewModels() {
        mViewModel.subscribe<Any>(KEY_GET_REPORT_DETAIL).subToMain {
            when (it) {
                is SuccessModel<*> -> {
                    (it as SuccessModel<ReadReportBean>).data.run {
                        // A successful fetch with a null or empty image list still shows the error
                        // state; only reports with images are bound.
                        if (allImg.isNullOrEmpty()) {
                            mStatusFrameLayout.showCallback(ErrorCallback::class.java)
                        } else {
                            mStatusFrameLayout.showCallback(SuccessCallback::class.java)
                            bindReport(this)
                        }
                    }
                }

                is ErrorModel<*> -> {
                    mStatusFrameLayout.showCallback(ErrorCallback::class.java)
                }
                else -> {
                }
            }
        }
        mViewModel.subscribe<Any>(KEY_GET_REPORT_QR_SHARE).subToMain {
            when (it) {
                is SuccessModel<*> -> {
                    // The lambda runs once the QR image is loaded into the fragment. hideLoading
                    // runs as soon as loading starts, without waiting for the lambda.
                    mShareFragment.loadQrImage((it as SuccessModel<String>).data) {
                        shareScrollViewImage()
                    }
                    hideLoading()
                }
                is ErrorModel<*> -> {
                    hideLoading()
                }
                else -> {
                }
            }
        }
    }

    private fun shareScrollViewImage() {
        // Posting defers the capture to the container's message queue, after layout work already
        // queued there.
        flShareReport.post {
            mShareFragment.view?.findViewById<NestedScrollView>(R.id.shareBackgroundLayout)?.run {
                val bitmap = getScrollViewBitmap(this)
                requestPermission(bitmap)
            }
        }
    }

    override fun shareData(ddShareUtil: ShareHandler) {
        // Only the moments flag selects that channel; any other value falls through to the friend
        // branch.
        if (mShareFlag == KEY_SHARE_FLAG_PYQ) {
            ddShareUtil.startShare(ivPYQ, 1)
            Reporter.getReporter(ReportReadPlan::class.java)
                .shareReadPlan(planId, planName, unitId, unitName, bookName, bookId, "", "", "阅读作品", "微信朋友圈", "", "")
        } else {
            ddShareUtil.startShare(ivWX, 0)
            Reporter.getReporter(ReportReadPlan::class.java)
                .shareReadPlan(planId, planName, unitId, unitName, bookName, bookId, "", "", "阅读作品", "微信好友", "", "")
        }
    }

    private fun bindReport(reportBean: ReadReportBean) {
        this.mData = reportBean
        // The fragment receives the report and theme id in its arguments and is added into the
        // flShareReport container.
        val trans = supportFragmentManager.beginTransaction()
        mShareFragment = ReadReportShareFragment.createInstance(Bundle().apply {
            putSerializable("KEY_REPORT_DETAIL", this@ReadReportSubmitSuccessActivity.mData)
            putSerializable("KEY_THEME_ID", this@ReadReportSubmitSuccessActivity.themeId)
        })
        trans.add(R.id.flShareReport, mShareFragment)
            .commit()

        // A null or empty title falls back to the nickname followed by "的作品".
        if (reportBean.title.isNullOrEmpty()) {
            tvReportTitle.text = reportBean.nickName + "的作品"
        } else {
            tvReportTitle.text = reportBean.title
        }
        tvBookName.text = "阅读书籍:${reportBean.bookTitle}"
        // The score, excellence badges and header date are hidden on this screen.
        ivExcellent.visibility = View.GONE
        ivBestLab.visibility = View.GONE
        tvPublishDateHeader.visibility = View.GONE
        tvScore.visibility = View.GONE
        mReportScoreView.visibility = View.GONE
        ivTopAvatar.setAvatar(R.drawable.icon_home_page_top_information_default_head, reportBean.userHeadUrl)
        tvNickName.text = reportBean.nickName
        //发布时间
        tvPublishDate.text = reportBean.createTimeDesc
        tvTitleTip.text = "我刚刚学习了${reportBean.bookTitle}，写了一篇读书笔记，快来给我点赞吧！"
        ivBg.setImgUrlWithHolder(ColorDrawable(themeBean.bgColor1), reportBean.headerImg)

        // Known sizes keep their aspect ratio at screen width minus 100dp. For example, an 800x400
        // image gives a ratio of 2.0. On a 1080px screen where 100dp is 300px, it becomes 780x390.
        reportBean.allImg?.forEachIndexed { index, imageBean ->
            var w: Int? = imageBean.width
            var h: Int? = imageBean.height
            if (w != null && w != 0 && h != null && h != 0) {
                val rat = w * 1.0f / h * 1.0f
                w = ScreenUtils.getScreenWidth() - getDp(100)
                h = (w * 1.0f / rat * 1.0f).toInt()
            }
            // If the height is known but the width is not, the width becomes screen width minus
            // 100dp. If the width is known but the height is not, the raw width stays and the
            // height becomes 352dp.
            if (w == null || w == 0) {
                w = ScreenUtils.getScreenWidth() - getDp(100)
            }
            if (h == null || h == 0) {
                h = getDp(352)
            }
            val lp = LinearLayout.LayoutParams(w, h)
            // Inflated without a parent, so the size comes only from lp when the view is added.
            val iv = AutoPointInflater.wrap(LayoutInflater.from(this)).inflate(R.layout.item_read_plan_report_img, null) as DDImageView
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            iv.setImageUrl(imageBean.img)
            llContainer.addView(iv, lp)
            // Each image opens the preview at its own index within the full image list.
            iv.click(ImagePreviewClickListener(index, reportBean.allImg, this))
        }

        // The listener runs after layout, when the container, header and bottom views have real
        // heights for sizing the backgrounds.
        llContainer.addOnGlobalLayoutListener {
            if (!reportBean.allImg.isNullOrEmpty()) {
                llContainer.setRepeatYBackground(
                    resources.displayMetrics.widthPixels,
                    llContainer.height,
                    R.drawable.plan_review_imag_book2
                )
            }
            ivBottom.setNinePatchBackground(
                resources.displayMetrics.widthPixels,
                ivBottom.height,
                R.drawable.plan_review_imag_book3
            )
            ivHeader.setNinePatchBackground(
                resources.displayMetrics.widthPixels,
                ivHeader.height,
                R.drawable.plan_review_imag_book1
            )
        }
        applyThemeColors()
        bindShareClicks()

    }

    // Keeps only each image URL, in the original order. An empty list gives an empty result.
    internal fun convertList(list: List<ImageBean>): List<BigImageItemData> {
        val result = mutableListOf<BigImageItemData>()
        list.forEach {
            result.add(BigImageItemData(it.img))
        }
        return result
    }

    override fun getBottomLayoutResId(): Int = R.layout.layout_read_report_detail_share_bottom
    private fun applyThemeColors() {
        backgroundLayout.setBackgroundColor(themeBean.bgColor1)
        bodyLayout.setBackgroundColor(themeBean.bgColor1)
        bgTitleBar.setBackgroundColor(themeBean.bgColor1)
        // mutate gives this view its own drawable state, so setting alpha to 0 only makes this
        // title bar's background transparent.
        bgTitleBar.background.mutate().alpha = 0
        tvReportTitle.setTextColor(themeBean.textColor)
        tvBookName.setTextColor(themeBean.textColor)
        tvScore.setTextColor(themeBean.textColor)
        tvPublishDateHeader.setTextColor(themeBean.textColor)
        tvHeaderNickName.setTextColor(themeBean.textColor)
        tvPublishDateHeaderBottom.setTextColor(themeBean.textColor)
    }

    // Both buttons send the same QR request; only the stored flag differs.
    private fun bindShareClicks() {
        ivWX.click {
            showLoading()
            mShareFlag = KEY_SHARE_FLAG_WX
            mViewModel.getReadReportShareQrcode(noteId, unitId, planId, bookId, KEY_GET_REPORT_QR_SHARE)
        }

        ivPYQ.click {
            showLoading()
            mShareFlag = KEY_SHARE_FLAG_PYQ

            mViewModel.getReadReportShareQrcode(noteId, unitId, planId, bookId, KEY_GET_REPORT_QR_SHARE)
        }

        //阻止冒泡
        ivShareBg.click {}

    }
}
