/*
 * Shows one read report fetched by plan and note id, and handles praise, delete and share for it.
 * initView first sets up the mine-report observer, four keyed view-model subscriptions and the
 * click handlers, and only then sends the detail request. Each result comes back on the
 * subscription with the same key. A successful detail goes through bindReport, which stores the
 * report that the share and praise taps need, fills the header, pictures and praise row, and adds
 * the hidden share copy once. Sharing runs in this order: QR request, QR load into that copy,
 * bitmap of its scroll view, requestPermission, and then shareData shows the channel dialog.
 */
package com.quarizo.readplan.view.report

import android.arch.lifecycle.MutableLiveData
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.quarizo.biz.readplan.PlanThemeHolder
import com.quarizo.click
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.libbase.extension.addOnGlobalLayoutListener
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.share.ShareHandler
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.share.ShareDialog
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.readplan.R
import com.quarizo.readplan.event.ReadPlanPraiseEvent
import com.quarizo.readplan.extension.setNinePatchBackground
import com.quarizo.readplan.extension.setRepeatYBackground
import com.quarizo.readplan.model.bean.ImageBean
import com.quarizo.readplan.model.bean.ReadReportBean
import com.quarizo.readplan.view.dialog.ConfirmDiscardDialog
import com.quarizo.readplan.viewmodel.ReadPlanReportViewModel
import com.quarizo.utils.getDp
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_read_report_base.*
import kotlinx.android.synthetic.main.layout_read_report_detail_bottom.*
import kotlinx.android.synthetic.main.layout_read_report_detail_header.*
import org.greenrobot.eventbus.EventBus

/**
 * One read report: its title, book, score and badges, its author, its pictures (tap one to see it
 * large), its praise button, and for the author a delete button. Sharing draws the report as a
 * picture with its QR code and offers it to WeChat friends or Moments.
 */
@RouteNode(path = "/readplan/readreport", desc = "读后感详情")
class ReadReportDetailActivity : ReadPlanReportBaseActivity() {

    /**
     * Each key names one request and its result stream. The string passed to a view-model call
     * must match the one given to subscribe, or the result is never seen.
     */
    companion object {
        const val KEY_GET_REPORT_DETAIL = "KEY_GET_REPORT_DETAIL"
        const val KEY_GET_REPORT_QR_SHARE = "KEY_GET_REPORT_QR_SHARE"
        const val KEY_POST_READ_REPORT_PRAISE = "KEY_POST_READ_REPORT_PRAISE"
        const val KEY_POST_READ_REPORT_DEL = "KEY_POST_READ_REPORT_DEL"
    }

    /** A missing extra becomes an empty string. */
    val planId by lazy { intent?.getStringExtra("planId") ?: "" }
    val unitId by lazy { intent?.getStringExtra("unitId") ?: "" }
    val bookId by lazy { intent?.getStringExtra("bookId") ?: "" }
    val noteId by lazy { intent?.getStringExtra("noteId") ?: "" }
    private val themeId by lazy { intent?.getStringExtra("themeId") ?: "" }
    /**
     * Resolved on first use, which happens in bindReport. Every theme colour on the page comes
     * from this one bean.
     */
    private val themeBean by lazy { PlanThemeHolder.getUnitTheme(themeId) }

    /**
     * Created on first access, which is the subscribe calls in initView.
     */
    private val mViewModel by lazy { obtainViewModel(ReadPlanReportViewModel::class.java) }

    /** Whether the report shown is the user's own, which shows the delete button. */
    private val mineReport = MutableLiveData<Boolean>()

    /**
     * Null until the first detail succeeds. The share and praise taps do nothing while it is null,
     * and the praise tap edits this same object in place.
     */
    private var report: ReadReportBean? = null
    /**
     * Set once by addShareFragment, and later detail results do not replace it. The QR step draws
     * only while it is non-null.
     */
    private var shareFragment: ReadReportShareFragment? = null

    override fun getHeaderLayoutResId(): Int = R.layout.layout_read_report_detail_header

    override fun getBottomLayoutResId(): Int = R.layout.layout_read_report_detail_bottom

    /**
     * Subscriptions and click handlers come first, so the detail request at the end already has a
     * listener for its result.
     */
    override fun initView() {
        mineReport.observe(this, BooleanChangedObserver { mine ->
            tvDelete.visibility = if (mine) View.VISIBLE else View.GONE
        })
        subscribeViewModels()
        bindClicks()
        mViewModel.getReadReportDetail(planId, noteId, KEY_GET_REPORT_DETAIL)
    }

    /**
     * Sends the same detail request again. Its success branch switches the status layout back to
     * the content.
     */
    override fun onRetryClick() {
        mViewModel.getReadReportDetail(planId, noteId, KEY_GET_REPORT_DETAIL)
    }

    private fun subscribeViewModels() {
        // Only success and error are handled; any other model kind leaves the page as it is.
        mViewModel.subscribe<ReadReportBean>(KEY_GET_REPORT_DETAIL).subToMain {
            when (it) {
                is SuccessModel -> {
                    mStatusFrameLayout.showCallback(SuccessCallback::class.java)
                    // Every success rebinds the whole page, so a retry overwrites all views from
                    // the new bean.
                    bindReport(it.data)
                }
                is ErrorModel -> mStatusFrameLayout.showCallback(ErrorCallback::class.java)
                else -> {
                }
            }
        }
        // A praise that went through makes every report list refresh.
        mViewModel.subscribe<String>(KEY_POST_READ_REPORT_PRAISE).subToMain { model: LiveDataModel<String> ->
            PraiseLiveDataListener(model)
        }
        // Both branches hide the loading shown by the delete confirm. On error, the message falls
        // back to a fixed text when the exception has none.
        mViewModel.subscribe<String>(KEY_POST_READ_REPORT_DEL).subToMain {
            when (it) {
                is SuccessModel -> {
                    hideLoading()
                    ToastUtil.showToast(it.data)
                    // Only the "mine" list holds a deleted report.
                    EventBus.getDefault().post(ReadPlanPraiseEvent(ReadPlanPraiseEvent.REFRESH_MINE))
                    // The page closes only after the refresh event is posted, so the list is told
                    // before this screen goes away.
                    finish()
                }
                is ErrorModel -> {
                    hideLoading()
                    ToastUtil.showToast(it.error.message ?: "删除失败")
                }
                else -> {
                }
            }
        }
        // Both branches hide the loading shown by the share tap. On error nothing is drawn and no
        // dialog opens.
        mViewModel.subscribe<String>(KEY_GET_REPORT_QR_SHARE).subToMain {
            when (it) {
                is SuccessModel -> {
                    // The picture is drawn once the QR code is in the share copy.
                    shareFragment?.loadQrImage(it.data) { shareScrollViewImage() }
                    // Runs right after the QR load starts, so the loading is gone before the
                    // picture is drawn in the callback.
                    hideLoading()
                }
                is ErrorModel -> hideLoading()
                else -> {
                }
            }
        }
    }

    private fun bindClicks() {
        // Taps on the share copy behind the page must not reach anything.
        ivDetailShareBg.click(NoOpClickListener)
        // With no report loaded the tap is ignored, which also keeps showLoading from running
        // without a matching hide.
        tvShare.click {
            if (report == null) {
                return@click
            }
            showLoading()
            mViewModel.getReadReportShareQrcode(noteId, unitId, planId, bookId, KEY_GET_REPORT_QR_SHARE)
        }
        tvDelete.click {
            // A null or empty tip from the cached config falls back to the fixed question.
            val tip = ManagerRegistry.getCachedConfig(self()).getReadPlanDelReportTip()
            ConfirmDiscardDialog(self(), if (tip.isNullOrEmpty()) "确定要删除这篇作品吗？" else tip, "删除", "取消") {
                showLoading()
                // Runs only when the dialog's confirm callback fires; cancelling sends nothing.
                mViewModel.postDelReport(noteId, KEY_POST_READ_REPORT_DEL)
            }.show()
        }
        llDetailPraise.click {
            // No loaded report means there is nothing to praise.
            val bean = report ?: return@click
            // Only a phone login may praise; anyone else is sent to log in.
            if (!UserManager.isPhoneLogin()) {
                RouterHelper.openRoute(self(), "juvenile.dedao.passport", "/passport/v2/login")
                return@click
            }
            // The state before the tap: 1 takes the praise back, 0 gives it.
            val praised = ReadReportBean.VALUE_TRUE == bean.praiseFlag
            // The server call is sent first. The local bean is then flipped and redrawn without
            // waiting for the answer.
            mViewModel.postReadReportPraise(bean.id, bean.unitId, bean.planId, bean.bookId, if (praised) 1 else 0, KEY_POST_READ_REPORT_PRAISE)
            bean.praiseFlag = if (praised) ReadReportBean.VALUE_FALSE else ReadReportBean.VALUE_TRUE
            // The count moves by one and never drops below zero. A null count that was not praised
            // gives 0 + 1 = 1; a praised count of 0 gives -1, which is kept at 0.
            bean.praiseCount = ((bean.praiseCount ?: 0) + if (praised) -1 else 1).coerceAtLeast(0)
            bindPraise(bean)
        }
    }

    private fun bindReport(bean: ReadReportBean) {
        report = bean
        // A null userId is never counted as mine, whatever the current pid is.
        mineReport.value = bean.userId != null && bean.userId == UserManager.getCurrentPid()
        // A null or empty title is replaced by the nickname followed by a fixed suffix.
        tvDetailTitle.text = if (bean.title.isNullOrEmpty()) "${bean.nickName}的作品" else bean.title
        tvDetailBookName.text = "阅读书籍:${bean.bookTitle}"
        // A null score counts as 0, and 0 or less hides both the score label and the score view.
        val score = bean.score ?: 0
        mDetailScoreView.setScore(score)
        tvDetailScore.visibility = if (score > 0) View.VISIBLE else View.GONE
        mDetailScoreView.visibility = if (score > 0) View.VISIBLE else View.GONE
        // Chosen reports ("1") wear both badges.
        ivDetailExcellent.visibility = if (ReadReportBean.VALUE_TRUE == bean.choose) View.VISIBLE else View.GONE
        ivDetailBestLab.visibility = if (ReadReportBean.VALUE_TRUE == bean.choose) View.VISIBLE else View.GONE
        ivDetailAvatar.setAvatar(R.drawable.icon_home_page_top_information_default_head, bean.userHeadUrl)
        tvDetailNickName.text = bean.nickName
        tvDetailPublishDate.text = bean.createTimeDesc
        // The theme's first background colour fills the header image until it loads.
        ivDetailBg.setImgUrlWithHolder(ColorDrawable(themeBean.bgColor1), bean.headerImg)
        bindPraise(bean)
        // A null picture list binds as empty, which clears the container and draws no book
        // background behind it.
        bindImages(bean.allImg ?: emptyList())
        applyThemeColors()
        // Only the first bound bean reaches the share copy, since addShareFragment returns early
        // once the copy exists.
        addShareFragment(bean)
    }

    private fun bindPraise(bean: ReadReportBean) {
        val count = bean.praiseCount ?: 0
        tvDetailPraiseCount.text = if (count > 1000) "999+" else "$count"
        // Praised shows the pressed icon and the first count colour. Anything but VALUE_TRUE, null
        // included, shows the plain icon and the other colour.
        if (ReadReportBean.VALUE_TRUE == bean.praiseFlag) {
            ivDetailPraise.setImageResource(R.drawable.plan_review_icon_like_reverse_pressed)
            tvDetailPraiseCount.setTextColor(resources.getColor(R.color.color_FF5F2E))
        } else {
            ivDetailPraise.setImageResource(R.drawable.plan_review_icon_like_reverse)
            tvDetailPraiseCount.setTextColor(resources.getColor(R.color.color_6D6D80))
        }
    }

    private fun bindImages(images: List<ImageBean>) {
        // Cleared first so a second bind does not stack pictures.
        llDetailContainer.removeAllViews()
        images.forEachIndexed { index, imageBean ->
            var w: Int? = imageBean.width
            var h: Int? = imageBean.height
            // Pictures keep their proportions at the page's width less 100dp; with no known size
            // they are 352dp high.
            if (w != null && w != 0 && h != null && h != 0) {
                // Worked case: an 800 by 400 picture on a 1080px screen where getDp(100) is 300px
                // gives w = 780 and a ratio of 2.0, so h = 390.
                val ratio = w * 1.0f / h
                w = ScreenUtils.getScreenWidth() - getDp(100)
                h = (w / ratio).toInt()
            }
            // These defaults also catch a half-known size. Width 500 with height 0 skips the block
            // above, so w stays at 500 raw pixels and h becomes 352dp.
            if (w == null || w == 0) {
                w = ScreenUtils.getScreenWidth() - getDp(100)
            }
            if (h == null || h == 0) {
                h = getDp(352)
            }
            // Inflated without a parent; its size comes from the layout params given to addView.
            val iv = AutoPointInflater.wrap(LayoutInflater.from(this)).inflate(R.layout.item_read_plan_report_img, null) as DDImageView
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            iv.setImageUrl(imageBean.img)
            llDetailContainer.addView(iv, LinearLayout.LayoutParams(w, h))
            // The listener gets this picture's index and the whole list, which convertList turns
            // into pager items in the same order.
            iv.click(ImagePreviewClickListener(index, images, this))
        }
        // The nine-patch and repeat backgrounds need measured heights, so they are set after
        // layout. Each one is set only when its view has a height above zero.
        llDetailContainer.addOnGlobalLayoutListener {
            if (images.isNotEmpty() && llDetailContainer.height > 0) {
                llDetailContainer.setRepeatYBackground(resources.displayMetrics.widthPixels, llDetailContainer.height, R.drawable.plan_review_imag_book2)
            }
            if (ivDetailBottom.height > 0) {
                ivDetailBottom.setNinePatchBackground(resources.displayMetrics.widthPixels, ivDetailBottom.height, R.drawable.plan_review_imag_book3)
            }
            if (ivDetailHeader.height > 0) {
                ivDetailHeader.setNinePatchBackground(resources.displayMetrics.widthPixels, ivDetailHeader.height, R.drawable.plan_review_imag_book1)
            }
        }
    }

    private fun applyThemeColors() {
        detailBodyLayout.setBackgroundColor(themeBean.bgColor1)
        bgTitleBar.setBackgroundColor(themeBean.bgColor1)
        // mutate keeps the zero alpha on this drawable rather than on state it may share, so the
        // title bar starts fully transparent.
        bgTitleBar.background.mutate().alpha = 0
        tvDetailTitle.setTextColor(themeBean.textColor)
        tvDetailBookName.setTextColor(themeBean.textColor)
        tvDetailScore.setTextColor(themeBean.textColor)
    }

    /** The hidden copy of the report that sharing draws. */
    private fun addShareFragment(bean: ReadReportBean) {
        // Prevents a second fragment when a retry binds the report again.
        if (shareFragment != null) {
            return
        }
        val fragment = ReadReportShareFragment.createInstance(Bundle().apply {
            putSerializable("KEY_REPORT_DETAIL", bean)
            putString("KEY_THEME_ID", themeId)
        })
        shareFragment = fragment
        // commitAllowingStateLoss lets the add go through even after the activity state is saved,
        // at the cost that the add may not be restored.
        supportFragmentManager.beginTransaction().add(R.id.flShareReport, fragment).commitAllowingStateLoss()
    }

    private fun shareScrollViewImage() {
        // Posted so it runs after pending layout. If the scroll view has no size yet, nothing is
        // drawn and no share dialog follows.
        flShareReport.post {
            shareFragment?.view?.findViewById<NestedScrollView>(R.id.shareBackgroundLayout)?.run {
                if (width > 0 && height > 0) {
                    requestPermission(getScrollViewBitmap(this))
                }
            }
        }
    }

    /** Offers the drawn report to WeChat friends or Moments. */
    override fun shareData(shareHelper: ShareHandler) {
        // The dialog is shown with this class's simple name as its fragment tag, and its clicks go
        // to ShareChannelListener.
        val dialog = ShareDialog()
        dialog.setShareConfig(shareHelper)
        dialog.setClickListener(ShareChannelListener(dialog, this, shareHelper))
        dialog.show(supportFragmentManager, ReadReportDetailActivity::class.java.simpleName)
    }

    /** The pictures as the large-picture pager takes them, in the same order. */
    internal fun convertList(items: List<Any>): List<BigImageItemData> {
        // Items that are not ImageBean are dropped, so order is kept only when the list holds
        // pictures alone, as it does when bindImages passes it.
        return items.filterIsInstance<ImageBean>().map { BigImageItemData(it.img) }
    }
}
