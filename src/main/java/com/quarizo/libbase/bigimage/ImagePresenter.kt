package com.quarizo.libbase.bigimage

import android.content.Intent
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageItemData

/**
 * Reads what PhotoPagerActivity was started with and answers the page's questions about it.
 */
class ImagePresenter(private val activity: PhotoPagerActivity) {

    private var bean: BigImageBean? = null
    private var imageId: String? = null
    private var imageType: String? = null
    private var from: Int = PhotoPagerActivity.FROM_NORMAL

    /**
     * True when the pages save and share the QR variant of each image.
     */
    var isQrMode: Boolean = false
        private set

    /**
     * Takes the bean, ids and source from the intent and lets the page lay itself out for the
     * source (normal or PPT). A missing bean leaves an empty viewer.
     */
    fun parseIntent(intent: Intent?) {
        bean = intent?.getSerializableExtra(PhotoPagerActivity.IMAGE_DATA) as? BigImageBean
        // Intent extras win; the bean's id and audioType are the fallback.
        imageId = intent?.getStringExtra(PhotoPagerActivity.IMAGE_ID) ?: bean?.id
        imageType = intent?.getStringExtra(PhotoPagerActivity.IMAGE_TYPE) ?: bean?.audioType
        isQrMode = bean?.isNeedQRCode ?: false
        // getIntExtra already defaults to FROM_NORMAL; the elvis covers a null intent.
        from = intent?.getIntExtra(PhotoPagerActivity.IMAGE_FROM, PhotoPagerActivity.FROM_NORMAL)
                ?: PhotoPagerActivity.FROM_NORMAL
        // Called last, so the getters already answer for this intent when the page lays itself
        // out.
        activity.fillView(from)
    }

    fun getImageItems(): List<BigImageItemData>? = bean?.data

    /**
     * 0 when there is no bean; the index is not checked against getImageItems() here.
     */
    fun getStartPosition(): Int = bean?.selectedIndex ?: 0

    /**
     * The PPT viewer never saves or shares; a normal viewer hides what the bean asks it to hide.
     */
    fun isDownloadHidden(): Boolean = from == PhotoPagerActivity.FROM_PPT || bean?.isHideDown == true

    fun isShareHidden(): Boolean = from == PhotoPagerActivity.FROM_PPT || bean?.isHideShare == true

    fun getImageId(): String? = imageId

    fun getImageType(): String? = imageType
}
