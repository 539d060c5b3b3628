package com.quarizo.readplan.view.report

import android.view.View
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean

/**
 * Opens the full-screen photo pager at the tapped image, with download, sharing and the QR code
 * hidden.
 */
class ImagePreviewClickListener(private val position: Int, private val items: List<Any>, private val activity: ReadReportDetailActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        val imageBean = BigImageBean.Builder()
                .selectedIndex(position)
                .data(activity.convertList(items))
                .id(null)
                .audioType(null)
                .isNeedQRCode(false)
                .setHideDown(true)
                .setHideShare(true)
                .build()
        PhotoPagerActivity.start(activity.self(), imageBean)
    }
}
