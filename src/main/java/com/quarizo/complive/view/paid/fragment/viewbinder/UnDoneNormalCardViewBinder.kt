/*
 * Renders one schedule entry of a course as a card and opens the live-class detail page when it is
 * tapped. The binder owns courseId, which its inner ViewHolder reads when the row is clicked.
 * onCreateViewHolder inflates item_un_done_normal_card, and onBind fills the title, date, icon and
 * status markers from a LiveDetailScheduleItemBean. goToLiveDetailPage copies the bean into a
 * CourseEnterItem, which travels in a Bundle through the router. Each method first lets PatchProxy
 * handle the call when a Robust redirect claims it, and returns early in that case.
 */
package com.quarizo.complive.view.paid.fragment.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.bizmodel.bean.course.CourseEnterItem
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.LiveDetailScheduleItemBean
import com.quarizo.complive.util.TimeFormatter
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.sensors.BrowseChineseClassChapterDetail
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.setOnClick
import com.quarizo.utils.getDp
import com.alvavan.reporter.Reporter
import com.drasazo.creator.AppDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlinx.android.synthetic.main.item_un_done_normal_card.view.*

class UnDoneNormalCardViewBinder(var courseId: String?) : IGCItemViewBinder<LiveDetailScheduleItemBean,
        UnDoneNormalCardViewBinder.ViewHolder>() {
    // Shared by the binder and its ViewHolder: onBind names it explicitly, and goToLiveDetailPage
    // reaches it through the outer class because the holder declares none.
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            1481,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            UnDoneNormalCardViewBinder.ViewHolder::class.java
        )
        if (result.isSupported) {
            return result.result as UnDoneNormalCardViewBinder.ViewHolder
        }
        val view = inflater.inflate(R.layout.item_un_done_normal_card, parent, false)
        return ViewHolder(view)
    }

    // Declared inner so the click handler can read the binder's courseId; a change to courseId
    // after binding is seen by the next click.
    inner class ViewHolder(itemView: View) : IGCViewHolder<LiveDetailScheduleItemBean>(itemView) {

        override fun onBind(item: LiveDetailScheduleItemBean) {
            if (PatchProxy.proxy(
                    arrayOf(item),
                    this,
                    UnDoneNormalCardViewBinder.changeQuickRedirect,
                    false,
                    1482,
                    arrayOf<Class<*>>(LiveDetailScheduleItemBean::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            DdImageUtils.instance.loadWithTransformSize(itemView.context, itemView
                .iv_course_video, item.icon, R.color.color_F2F2F2, getDp(9))
            itemView.tvClassTitle.text = item.name                           //标题
            itemView.tvClassTime.text = item.date                            //时间

            val videoStatus = item.videoStatus
            // Only videoStatus 7 shows the duration; a null videoTimeSize leaves the view visible
            // with the text from the row's previous binding.
            if (videoStatus != null && videoStatus == 7) {
                itemView.tv_video_time.visibility = View.VISIBLE
                item.videoTimeSize?.let {
                    itemView.tv_video_time.text = TimeFormatter.instance.formatTime(it.toInt())
                }
            } else {
                itemView.tv_video_time.visibility = View.GONE
            }

            //直播dot状态
            val tagFlag = item.tagFlag
            // tagFlag 1 shows the live marker and starts its animation; any other value, null
            // included, hides the layout.
            if (tagFlag != null && tagFlag == 1) {
                itemView.layout_live_inclass.visibility = View.VISIBLE
                itemView.gif_inclass.playAnimation()
            } else {
                itemView.layout_live_inclass.visibility = View.GONE
            }

            val lastLearn = item.lastLearn
            // A null lastLearn leaves tv_last_learn with whatever visibility it already had; true
            // shows it and false hides it.
            if (lastLearn != null) {
                itemView.tv_last_learn.visibility = if (lastLearn) {     //上次学习dot
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // Set again on each bind so the click carries the item now shown in this row.
            itemView.setOnClick {
                goToLiveDetailPage(courseId, item)
            }
        }


        fun goToLiveDetailPage(courseId: String?, item: LiveDetailScheduleItemBean) {
            if (PatchProxy.proxy(
                    arrayOf(courseId, item),
                    this,
                    changeQuickRedirect,
                    false,
                    1483,
                    arrayOf<Class<*>>(String::class.java, LiveDetailScheduleItemBean::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }

            // Nulls in the bean become defaults here: liveStartTime and liveStatus become 0,
            // videoStatus becomes 1, and preStartTime becomes 0.
            val courseEnterItem = CourseEnterItem()
            courseEnterItem.courseId = courseId
            courseEnterItem.scheduleId = item.scheduleId
            courseEnterItem.chapterId = item.chapterId
            courseEnterItem.chapterTitle = item.name
            courseEnterItem.courseTitle = item.courseTitle
            courseEnterItem.liveStartTime = item.liveStartTime ?: 0
            courseEnterItem.videoStatus = item.videoStatus ?: 1
            courseEnterItem.liveStatus = item.liveStatus ?: 0
            // Widened to Long before scaling by 1000 so large values cannot overflow Int;
            // preStartTime 90 gives preTime 90000, and null gives 0.
            courseEnterItem.preTime = (item.preStartTime ?: 0).toLong() * 1000
            courseEnterItem.timeTips = item.date

            val bundle = Bundle()
            // The CourseEnterItem goes into the bundle as a Serializable under params_1 for the
            // routed detail page.
            bundle.putSerializable("params_1", courseEnterItem)
            RouterHelper.openRouteWithBundle(AppDelegate.getContext(),
                "juvenile.dedao.live", "/chineseclass/liveclass/detail", bundle)
            // Reported after the route call returns, with a fixed label rather than anything taken
            // from the item.
            Reporter.get(BrowseChineseClassChapterDetail::class.java).report("其它")
        }
    }
}
