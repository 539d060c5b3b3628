/*
 * Drives media picking and submission for a subjective answer. The four picker methods open a
 * gallery or camera for images or video, capped at the number of items still allowed. All of them
 * return through the CHOOSE_REQUEST code, so the activity must pass that result's Intent to
 * handleSelectResource, which posts the picked list under an image/video or audio event key.
 * postSubmit then hands the collected answer parts to the repository for upload and submission,
 * reporting under a fixed key.
 */
package com.quarizo.exercises.subjective.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.repository.SubjectiveSubmitRepository
import com.quarizo.exercises.subjective.view.submit.IDataCollector
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libbase.utils.ToastUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

class SubjectiveSubmitViewModel : LiveDataBaseViewModel<SubjectiveSubmitRepository>() {

    /**
     * canSelectableNum is the upper bound on picks, and with minSelectNum 1 at least one item must
     * be chosen before the picker returns.
     */
    fun selectImage(activity: Activity, canSelectableNum: Int) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_sndd_style)
                .maxSelectNum(canSelectableNum)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(false)
                .disablePreview(true)
                .compress(false)
                .glideOverride(160, 160)
                .previewEggs(true)
                .withAspectRatio(0, 0)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Uses the same settings as selectImage but opens the camera instead of the gallery, so the
     * result arrives through the same CHOOSE_REQUEST path.
     */
    fun takePhoto(activity: Activity, canSelectableNum: Int) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_sndd_style)
                .maxSelectNum(canSelectableNum)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .disablePreview(true)
                .isCamera(false)
                .enableCrop(false)
                .compress(false)
                .glideOverride(160, 160)
                .previewEggs(true)
                .withAspectRatio(0, 0)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    fun selectVideo(activity: Activity, canSelectableNum: Int, limitType: Int) {
        // The toast appears before the picker opens, and its wording follows limitType: 1 adds a
        // 120-second duration limit on top of the size limit.
        ToastUtil.showToast(if (limitType == 1) "视频时长最多120秒，视频大小最大200M哦" else "视频大小只支持200M以内的哦")
        // videoMaxSize is 1024 * 1024 * 200 = 209,715,200 bytes, matching the 200M in the toast;
        // videoMaxSelectSecond is 120 for limitType 1 and 0 for any other value, and the filter
        // type is video/mp4.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_sndd_style)
                .maxSelectNum(canSelectableNum)
                .minSelectNum(1)
                .disablePreview(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(false)
                .glideOverride(160, 160)
                .previewEggs(true)
                .videoMaxSize(1024 * 1024 * 200)
                .videoMaxSelectSecond(if (limitType == 1) 120 else 0)
                .videoFilterMineType("video/mp4")
                .hideBottomControls(false)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    fun takeVideo(activity: Activity, canSelectableNum: Int, limitType: Int) {
        // Recording length follows limitType: 121 seconds for 1 and 61 for any other value, while
        // the selection cap stays 120 or 0 as in selectVideo.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofVideo())
                .theme(R.style.picture_sndd_style)
                .maxSelectNum(canSelectableNum)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .disablePreview(true)
                .isCamera(false)
                .recordVideoSecond(if (limitType == 1) 121 else 61)
                .videoMaxSelectSecond(if (limitType == 1) 120 else 0)
                .videoQuality(1)
                .glideOverride(160, 160)
                .previewEggs(true)
                .hideBottomControls(false)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    fun handleSelectResource(data: Intent?) {
        val selectList = PictureSelector.obtainMultipleResult(data)
        // A null Intent or an empty selection posts nothing.
        if (selectList != null && selectList.isNotEmpty()) {
            // Only the first item's type decides the event, so a mixed list is posted whole under
            // that item's key; any type other than image, video or audio posts nothing.
            when (PictureMimeType.pictureToVideo(selectList[0].pictureType)) {
                PictureConfig.TYPE_IMAGE, PictureConfig.TYPE_VIDEO -> {
                    postEventNoStatus("SUBJECTIVE_SELECT_IMAGE_VIDEO_RESOURCE", selectList)
                }
                PictureConfig.TYPE_AUDIO -> {
                    postEventNoStatus("SUBJECTIVE_SELECT_AUDIO_RESOURCE", selectList)
                }
            }
        }
    }

    fun postSubmit(context: Context, courseId: String, chapterId: String, scheduleWorkId: String, dataCollector: List<IDataCollector>) {
        // The repository gets the callback keyed by SUBJECTIVE_SUBMIT_RESOURCE, so observers of
        // the submission must listen on that key.
        mRepository?.uploadAndSubmit(context, courseId, chapterId, scheduleWorkId, dataCollector,
                postCallBack("SUBJECTIVE_SUBMIT_RESOURCE"))
    }

}
