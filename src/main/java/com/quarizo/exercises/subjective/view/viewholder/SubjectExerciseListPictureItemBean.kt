/*
 * Shows one entry of a student's answer as an image cell, with a play icon and duration added when
 * the entry is a video. Binding loads the entry's content URL into the thumbnail, and nothing is
 * bound when the content is empty. A click on a video entry opens the video-play route, passing
 * the content string in a bundle. A click on any other entry gathers every image-type entry from
 * the adapter's item list and opens a photo pager that starts at this entry's position among them.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.SubjectExerciseListStudentContentBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.orhanobut.logger.Logger
import java.util.ArrayList

/**
 *

 * @description 学生作答中的图片、视频项

 **/
class SubjectExerciseListPictureItemBean :
        IGCItemViewBinder<SubjectExerciseListStudentContentBean, SubjectExerciseListPictureItemBean.ViewHolder>() {

    /**
     * Type codes compared with the item's type string: image entries feed the photo pager, and
     * video entries get the play overlay and the video route.
     */
    companion object {
        val KEY_IMG = "2" //图片
        val KEY_VIDEO = "4" //视频
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_image_layout, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) :
            IGCViewHolder<SubjectExerciseListStudentContentBean>(view) {

        @SuppressLint("SetTextI18n")
        override fun onBind(item: SubjectExerciseListStudentContentBean) {
            if (!TextUtils.isEmpty(item.content)) {
                itemView.findViewById<DDCoreImageView>(R.id.studentImage).setImageUrl(item.content)
                // The play icon and duration are shown only for video entries and are hidden in
                // the else branch for every other type.
                if (item.type == KEY_VIDEO) {
                    itemView.findViewById<DDCoreImageView>(R.id.playView).visibility = View.VISIBLE
                    itemView.findViewById<IGCTextView>(R.id.videoDuration).visibility = View.VISIBLE
                    // When length is null the duration view is shown but its text is left
                    // unchanged.
                    if (item.length != null){
                        // The length is turned into a Double and then truncated to Int seconds, so
                        // 125.7 becomes 125, which is formatted as minutes and seconds and
                        // followed by an apostrophe.
                        itemView.findViewById<IGCTextView>(R.id.videoDuration).text = "${FormatUtils.formatDurationMinSec(item.length!!.toDouble().toInt())}'"
                    }
                } else {
                    itemView.findViewById<DDCoreImageView>(R.id.playView).visibility = View.GONE
                    itemView.findViewById<IGCTextView>(R.id.videoDuration).visibility = View.GONE
                }

                // The click handler captures this bound item, so it works on the entry from the
                // latest bind.
                itemView.setOnClickListener { view ->
                    if (item.type == KEY_VIDEO) {
                        Logger.e("我是视频")
                        val mBundle =  Bundle()
                        mBundle.putString("params_content","${item.content}")
                        RouterHelper.openRouteWithBundle(view.context,"exercises.drasazo.com","/go/subjective/videoplay",mBundle)
                    } else {
                        (adapter.items as ArrayList<SubjectExerciseListStudentContentBean>).filter {
                            it.type == KEY_IMG
                        }.let {
                            if (it.isNotEmpty()) {
                                openPhotoPage(view.context, it.indexOf(item), it)
                            }
                        }
                    }
                }
            }

        }

        /**
         * 打开大图查看页面
         */
        fun openPhotoPage(context: Context, index: Int, dataList: List<SubjectExerciseListStudentContentBean>){
            // Each entry's content becomes one pager item, in list order, with an empty second
            // field.
            val mList = ArrayList<BigImageItemData>()
            dataList.forEach {
                mList.add(BigImageItemData(it.content, ""))
            }
            // The selected index picks the starting page, and the QR code, download and share
            // options are all turned off.
            val bigImageBean = BigImageBean.Builder().selectedIndex(index).data(mList).id(null).audioType(null).isNeedQRCode(false).setHideDown(true).setHideShare(true).build()
            PhotoPagerActivity.start(context, bigImageBean)
        }

    }

}
