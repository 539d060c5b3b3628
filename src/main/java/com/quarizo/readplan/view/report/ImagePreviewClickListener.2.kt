package com.quarizo.readplan.view.report

import android.view.View
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.readplan.model.bean.ImageBean

/**
 * Opens the full-screen pager at the given index, with download, share and the QR code turned off.
 */
class ImagePreviewClickListener(val index: Int, val list: List<ImageBean?>?, val activity: ReadReportSubmitSuccessActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val imageBean: BigImageBean = BigImageBean.Builder().selectedIndex(index).data(activity.convertList(list)).id(null).audioType(null).isNeedQRCode(false).setHideDown(true).setHideShare(true).build()
        PhotoPagerActivity.start(activity.self(), imageBean)
    }
}
