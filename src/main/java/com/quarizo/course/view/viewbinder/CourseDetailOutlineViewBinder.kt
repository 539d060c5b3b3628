/*
 * Renders one course-outline row in a list. IGCItemViewBinder inflates the row through
 * onCreateViewHolder, and the nested Holder fills it from a CourseOutlineWrapperBean in onBind.
 * The row shows a lesson count and a thumbnail, and a tap on the thumbnail hands the full outline
 * image to PhotoPagerActivity.
 */
package com.quarizo.course.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.click
import com.quarizo.course.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.models.course.CourseOutlineWrapperBean

class CourseDetailOutlineViewBinder : IGCItemViewBinder<CourseOutlineWrapperBean, CourseDetailOutlineViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_course_detail_outline, parent, false))
    }

    class Holder(view: View) : IGCViewHolder<CourseOutlineWrapperBean>(view) {

        override fun onBind(item: CourseOutlineWrapperBean) {
            // The count string resource is used as a format pattern with courseNumber as its one
            // argument, so the resource must hold one matching placeholder.
            itemView.findViewById<IGCTextView>(R.id.outlineCount).text = String.format(itemView.context.getString(R.string.course_outline_count), item.courseNumber)
            // The thumbnail comes from courseMiniImageUrlNew, while the viewer below receives
            // courseOutline, so the two images can differ.
            itemView.findViewById<DDImageView>(R.id.outlineImage).setImageUrl(item.courseMiniImageUrlNew)

            // Tapping the outline opens it full screen together with its QR code
            itemView.findViewById<DDImageView>(R.id.outlineImage).click {
                // The pager gets a one-element list opened at index 0, with the QR code paired to
                // the outline image and isNeedQRCode set to true; audioType is passed as text.
                val bigImageBean = BigImageBean.Builder()
                        .selectedIndex(0)
                        .data(arrayListOf(BigImageItemData(item.courseOutline, item.courseOutlineQrcode)))
                        .id(item.coursePid)
                        .audioType(item.audioType.toString())
                        .isNeedQRCode(true)
                        .build()
                PhotoPagerActivity.start(itemView.context, bigImageBean)
            }
        }
    }
}
