/*
 * Fills a shareable read-report card once, on first visibility, from a ReadReportBean and a theme
 * id passed in the fragment arguments. onFirstVisible sets the title, book and score, adds the
 * report's first image sized to the screen, then picks the owner or the visitor header by
 * comparing the author with the current user. Theme colours come from applyTheme, and the tiled
 * backgrounds are drawn only after layout. loadQrImage is called separately and reports back
 * through ImageReadyListener once the QR image is ready.
 */
package com.quarizo.readplan.view.report

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.quarizo.biz.readplan.PlanThemeHolder
import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeBean
import com.quarizo.libbase.extension.addOnGlobalLayoutListener
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.readplan.R
import com.quarizo.readplan.extension.setNinePatchBackground
import com.quarizo.readplan.extension.setRepeatYBackground
import com.quarizo.readplan.model.bean.ReadReportBean
import com.quarizo.utils.dp
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import kotlinx.android.synthetic.main.fragment_read_report_share.*

class ReadReportShareFragment : LiveDataBaseFragment() {

    companion object {
        /**
         * The bundle must carry a ReadReportBean under KEY_REPORT_DETAIL; KEY_THEME_ID is
         * optional. Both are read in onFirstVisible.
         */
        fun createInstance(bundle: Bundle): ReadReportShareFragment {
            val fragment = ReadReportShareFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_read_report_share
    }

    override fun onFirstVisible() {
        arguments?.run {
            val bean = getSerializable("KEY_REPORT_DETAIL") as ReadReportBean

            val themeId = getString("KEY_THEME_ID") ?: ""
            val themeBean = PlanThemeHolder.getUnitTheme(themeId)

            // An empty or missing title falls back to a title built from the author's nickname.
            if (bean.title.isNullOrEmpty()) {
                tvShareReportTitle.text = "${bean.nickName}的作品"
            } else {
                tvShareReportTitle.text = bean.title
            }

            tvShareBookName.text = "阅读书籍:${bean.bookTitle}"

            tvShareBookName.visibility = View.VISIBLE
            // A null score is shown as 0, though the owner branch below may hide the score views
            // entirely.
            mShareReportScoreView.setScore(bean.score ?: 0)
            // Both badges follow choose == "1", but for the owner with no positive score the
            // excellent badge is hidden again further down.
            ivShareExcellent.visibility = if ("1" == bean.choose) View.VISIBLE else View.GONE
            ivShareBestLab.visibility = if ("1" == bean.choose) View.VISIBLE else View.GONE

            bean.allImg?.let { imgs ->
                val img = imgs.getOrNull(0)
                img?.run {
                    // scale the first image to the screen width, keeping its aspect ratio
                    var currentWidth = img.width
                    var currentHeight = img.height
                    // With both sizes known, the image is fitted to the screen width minus 100dp.
                    // For example, an 800x400 image on a 1080px screen where 100.dp is 300px gives
                    // a width of 780 and a height of 780 / 2.0 = 390.
                    if (currentWidth != null && currentWidth != 0 && currentHeight != null && currentHeight != 0) {
                        val ratio = currentWidth * 1f / currentHeight * 1f
                        currentWidth = ScreenUtils.getScreenWidth() - 100.dp
                        currentHeight = ((currentWidth * 1f) / ratio * 1f).toInt()
                    }

                    // If only one dimension is known, it is kept unscaled and the other one falls
                    // back: a missing width becomes the screen width minus 100dp, and a missing
                    // height becomes 352dp.
                    if (currentWidth == null || currentWidth == 0) {
                        currentWidth = ScreenUtils.getScreenWidth() - 100.dp
                    }
                    if (currentHeight == null || currentHeight == 0) {
                        currentHeight = 352.dp
                    }
                    val params = LinearLayout.LayoutParams(currentWidth, currentHeight)
                    val imgView = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.item_read_plan_report_img, null) as DDImageView
                    imgView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imgView.setImageUrl(img.img)
                    llShareContainer.addView(imgView, params)
                }
            }
            // The owner sees the share prompt with their own details, while anyone else sees the
            // header with the author's avatar, name and date.
            if (bean.userId == UserManager.getCurrentPid()) {
                //only mine
                myReportGroup.visibility = View.VISIBLE
                tvShareTitleOtherTip.visibility = View.GONE
                ivShareTopAvatar.setAvatar(R.drawable.icon_home_page_top_information_default_head, bean.userHeadUrl)
                tvShareNickName.text = bean.nickName
                tvSharePublishDate.text = bean.createTimeDesc
                tvShareTitleTip.text = "我刚刚学习了${bean.bookTitle}，写了一篇读书笔记，快来给我点赞吧！"

                // This runs after the badge assignments above, so for the owner a missing or
                // non-positive score hides the score text, the score view and the excellent badge.
                if (bean.score == null || bean.score!! <= 0) {
                    tvShareScore.visibility = View.GONE
                    mShareReportScoreView.visibility = View.GONE
                    ivShareExcellent.visibility = View.GONE
                }

                authorGroup.visibility = View.GONE
            } else {
                //other
                myReportGroup.visibility = View.GONE
                tvShareTitleOtherTip.visibility = View.VISIBLE
                authorGroup.visibility = View.VISIBLE
                ivShareHeaderAvatar.setAvatar(R.drawable.icon_home_page_top_information_default_head, bean.userHeadUrl)
                tvShareHeaderNickName.text = bean.nickName
                tvSharePublishDateHeaderBottom.text = bean.createTimeDesc
            }

            // Views report zero height until they are laid out, so the tiled and nine-patch
            // backgrounds are built in the layout callback, sized to the screen width and each
            // view's measured height.
            llShareContainer.addOnGlobalLayoutListener {
                llShareContainer.setRepeatYBackground(resources.displayMetrics.widthPixels, llShareContainer.height, R.drawable.plan_review_imag_book2)
                ivShareBottom.setNinePatchBackground(resources.displayMetrics.widthPixels, ivShareBottom.height, R.drawable.plan_review_imag_book3)
                ivShareHeader.setNinePatchBackground(resources.displayMetrics.widthPixels, ivShareHeader.height, R.drawable.plan_review_imag_book1)
            }

            applyTheme(themeBean)

            // The placeholder uses the same bgColor1 as the page background, so the header area
            // matches the theme until the image arrives.
            ivShareBg.setImgUrlWithHolder(ColorDrawable(themeBean.bgColor1), bean.headerImg)
        }
    }

    private fun applyTheme(bean: ReadPlanThemeBean) {
        shareBackgroundLayout.setBackgroundColor(bean.bgColor1)
        clContainer.setBackgroundColor(bean.bgColor1)


        tvShareReportTitle.setTextColor(bean.textColor)
        tvShareBookName.setTextColor(bean.textColor)
        tvShareScore.setTextColor(bean.textColor)

        tvShareHeaderNickName.setTextColor(bean.textColor)
        tvSharePublishDateHeaderBottom.setTextColor(bean.textColor)
    }

    // Loads temp into ivQrImage and runs block only on a successful load. Without an attached
    // context nothing loads and block never runs.
    fun loadQrImage(temp: String, block: () -> Unit) {
        attachedContext?.let {
            Glide.with(it).load(temp).listener(ImageReadyListener(block)).into(ivQrImage)
        }
    }
}
