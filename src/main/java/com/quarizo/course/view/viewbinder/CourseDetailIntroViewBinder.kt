/*
 * Renders one block of the course introduction, either HTML text or an image. The caller's
 * function supplies the current expanded state on every bind. When the list rebinds after that
 * state changes, text rows switch between a 300 dp cap and no limit. Image rows open their link
 * through RouterHelper when tapped.
 */
package com.quarizo.course.view.viewbinder

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.setViewClick
import com.quarizo.course.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.models.course.CourseDetailBean
import com.quarizo.utils.getDp
import kotlinx.android.synthetic.main.item_course_detail_introduction_content.view.*

/**
 *
 * 课程简介
 *
 */
class CourseDetailIntroViewBinder(private val function: () -> Boolean) :
    IGCItemViewBinder<CourseDetailBean.CourseIntroduction,
        CourseDetailIntroViewBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view: View =
            inflater.inflate(R.layout.item_course_detail_introduction_content, parent, false)
        return Holder(view, function)
    }


    class Holder(
        view: View,
        private val function: () -> Boolean) :
        IGCViewHolder<CourseDetailBean.CourseIntroduction>(view) {

        override fun onBind(item: CourseDetailBean.CourseIntroduction) {
            itemView.run {
                // The flag is read on every bind rather than stored, so a rebind picks up the
                // latest state.
                val expand = function.invoke()
                when (item.type) {
                    "text" -> {
                        contentText.visibility = View.VISIBLE
                        contentImage.visibility = View.GONE
                        // A holder last bound to an image row drops that row's link.
                        setOnClickListener(null)
                        // Collapsed text is capped at getDp(300); expanded text uses
                        // Integer.MAX_VALUE, which removes the limit.
                        contentText.maxHeight = if (expand) Integer.MAX_VALUE else getDp(300)
                        // On API 24 and later the compact HTML mode is used, while older devices
                        // use the single-argument fromHtml.
                        contentText.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                                item.content,
                                Html.FROM_HTML_MODE_COMPACT) else Html.fromHtml(item.content)
                    }
                    "image" -> {
                        contentText.visibility = View.GONE
                        contentImage.visibility = View.VISIBLE
                        contentImage.setOriginImageUrlWithHolder(R.color.dd_base_bg_tag_grey,
                            R.drawable.pic_bs_load_2, item.content)
                        // A tap does nothing when linkUrl is null or empty; otherwise it routes to
                        // that URL.
                        setViewClick {
                            if (!item.linkUrl.isNullOrEmpty()) {
                                RouterHelper.openUrl(context, item.linkUrl)
                            }
                        }
                    }
                    else -> Unit
                }
            }


        }
    }


}
