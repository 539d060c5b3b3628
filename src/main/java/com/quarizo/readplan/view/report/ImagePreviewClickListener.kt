package com.quarizo.readplan.view.report

import android.view.View
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.readplan.model.bean.ImageBean

/**
 * Opens the full-screen photo pager at the tapped image, with download, sharing and the QR code
 * hidden. The report detail page hands its items, the submit-success page its report's images;
 * each page turns them into pager items itself.
 */
class ImagePreviewClickListener private constructor(
    private val position: Int,
    private val activity: ReadPlanReportBaseActivity,
    private val images: () -> List<BigImageItemData>
) : (View) -> Unit {

    constructor(position: Int, items: List<Any>, activity: ReadReportDetailActivity) :
            this(position, activity, { activity.convertList(items) })

    constructor(index: Int, list: List<ImageBean>?, activity: ReadReportSubmitSuccessActivity) :
            this(index, activity, { activity.convertList(list ?: emptyList()) })

    override fun invoke(view: View) {
        val imageBean = BigImageBean.Builder()
                .selectedIndex(position)
                .data(images())
                .id(null)
                .audioType(null)
                .isNeedQRCode(false)
                .setHideDown(true)
                .setHideShare(true)
                .build()
        PhotoPagerActivity.start(activity.self(), imageBean)
    }
}
