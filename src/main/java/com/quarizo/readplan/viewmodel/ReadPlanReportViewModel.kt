/*
 * Drives the read-report screens: report lists, details, requirements, praise, share codes,
 * deletion and submission. Most calls hand the repository a callback from postCallBack(key), so
 * the result returns under that key. Photos come from PictureSelector, either the camera or the
 * gallery, and both use request code 188. The activity must pass the Intent it gets back for that
 * code to handleSelectResource, which posts the chosen images as an event.
 */
package com.quarizo.readplan.viewmodel

import android.app.Activity
import android.content.Intent
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.readplan.R
import com.quarizo.readplan.model.repository.ReadPlanReportRepository
import com.quarizo.readplan.view.report.ReadPlanReportAdapter
import com.alvavan.list.Listing
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

class ReadPlanReportViewModel : LiveDataBaseViewModel<ReadPlanReportRepository>() {

    /**
     * Unlike the other methods, this returns its Listing directly rather than through a callback.
     * It yields null when mRepository is null.
     */
    fun getReadReportList(planId: String, type: Int): Listing<BaseBean>? {
        return mRepository?.listReadReports(planId, type)
    }

    fun getReadReportDetail(planId: String, noteId: String, key: String) {
        mRepository?.loadReadReportDetail(planId, noteId, postCallBack(key))
    }

    fun getReadReportRequire(bookId: String, key: String) {
        mRepository?.loadReportRequirement(bookId, postCallBack(key))
    }

    /**
     * Every id may be null here and is passed on as is; type goes through unchanged.
     */
    fun postReadReportPraise(
        noteId: String?,
        unitId: String?,
        planId: String?,
        bookId: String?,
        type: Int,
        key: String
    ) {
        mRepository?.praiseReport(noteId, unitId, bookId, planId, type, postCallBack(key))
    }

    fun getReadReportShareQrcode(
        noteId: String,
        unitId: String,
        planId: String,
        bookId: String,
        key: String
    ) {
        mRepository?.shareReportQrcode(noteId, unitId, planId, bookId, postCallBack(key))
    }

    /**
     * Opens the camera in multi-select mode, with between 1 and maxSelectNum images, compression
     * on and cropping off. The result arrives in the activity's onActivityResult under request
     * code 188.
     */
    fun takePhoto(activity: Activity, maxSelectNum: Int) {
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .theme(R.style.picture_sndd_style)
            .maxSelectNum(maxSelectNum)
            .minSelectNum(1)
            .selectionMode(2) // 多选
            .previewImage(true)
            .isCamera(false)
            .enableCrop(false)
            .compress(true) // 是否压缩
            .glideOverride(160, 160) // longGlide加载图片大小
            .previewEggs(true)// 预览图片时 是否增益式的显示选中图片
            .withAspectRatio(0, 0) // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .hideBottomControls(false) // 是否隐藏uCrop工具栏
            .isGif(false) // 是否显示gif图片
            .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
            .circleDimmedLayer(false) // 是否圆形裁剪
            .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时false
            .showCropGrid(true) // 是否显示裁剪矩形网格 圆形裁剪时false
            .disablePreview(true) // 是否关闭预览功能
            .openClickSound(false)
            .forResult(188) // 选择结果的请求码
    }

    /**
     * Uses the same settings and request code 188 as takePhoto, but opens the gallery. The result
     * code alone cannot tell the two apart; both go through handleSelectResource.
     */
    fun selectImage(activity: Activity, maxSelectNum: Int) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_sndd_style)
            .maxSelectNum(maxSelectNum)
            .minSelectNum(1)
            .selectionMode(2) // 多选
            .previewImage(true)
            .isCamera(false)
            .enableCrop(false)
            .compress(true) // 是否压缩
            .glideOverride(160, 160) // longGlide加载图片大小
            .previewEggs(true)// 预览图片时 是否增益式的显示选中图片
            .withAspectRatio(0, 0) // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .hideBottomControls(false) // 是否隐藏uCrop工具栏
            .isGif(false) // 是否显示gif图片
            .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
            .circleDimmedLayer(false) // 是否圆形裁剪
            .disablePreview(true) // 是否关闭预览功能
            .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时false
            .showCropGrid(true) // 是否显示裁剪矩形网格 圆形裁剪时false
            .openClickSound(false)
            .forResult(188) // 选择结果的请求码
    }

    fun handleSelectResource(data: Intent?) {
        // Reads the list of chosen media out of the Intent returned for request code 188.
        val selectList: List<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
        // A null Intent or an empty pick (for example, a cancelled picker) ends here with no event
        // posted.
        if (selectList.isNullOrEmpty()) {
            return
        }
        // Only the first item's type is checked. If it maps to the image type, the whole list is
        // posted, so picking three images sends one event holding all three.
        if (PictureMimeType.pictureToVideo(selectList[0].pictureType) == PictureMimeType.ofImage()) {
            postEventNoStatus("KEY_SELECT_IMAGE_RESOURCE", selectList)
        }
    }

    /**
     * The adapter itself goes to the repository along with the ids and title, not data taken from
     * it.
     */
    fun submitReport(
        planId: String,
        unitId: String,
        bookId: String,
        title: String,
        adapter: ReadPlanReportAdapter,
        key: String
    ) {
        mRepository?.uploadImagesAndReport(
            planId,
            unitId,
            bookId,
            title,
            adapter,
            postCallBack(key)
        )
    }

    /**
     * The result is posted under keyPostReadReportDel.
     */
    fun postDelReport(noteId: String, keyPostReadReportDel: String) {
        mRepository?.deleteReport(noteId, postCallBack(keyPostReadReportDel))
    }
}
