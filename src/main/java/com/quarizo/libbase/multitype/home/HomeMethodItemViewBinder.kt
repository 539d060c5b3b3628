/*
 * Binds a HomeMethodItem into one RecyclerView row for the multitype list: onCreateViewHolder
 * inflates the row layout, and onBindViewHolder sets margins, the teacher image, cover, names and
 * title. It then uses courseType to show one of three sections (normal, live, coming soon) and
 * hands off to the matching bind method. That method fills in the section's text and installs a
 * click listener that routes to the course page and reports the event. Every method, and every
 * click handler, first passes its arguments to PatchProxy.proxy with the shared
 * changeQuickRedirect, and skips its own body when the result reports isSupported.
 */
package com.quarizo.libbase.multitype.home

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.R
import com.quarizo.libbase.multitype.common.course.FurtherStudyMethodModel
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportHomeMethod
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.widget.AutoFitImageView
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.text.MessageFormat
import me.drakeet.multitype.ItemViewBinder

/**
 * isHome is used only in onPlayClick, where it is passed on to FurtherStudyMethodModel.
 */
class HomeMethodItemViewBinder(private val isHome: Boolean) : ItemViewBinder<HomeMethodItem, HomeMethodItemViewBinder.ViewHolder>() {

    /**
     * Created once per binder instance and shared by every row; only onPlayClick reads it.
     */
    private val service: DDBaseService

    init {
        service = ServiceFactory.create(DDBaseService::class.java, ApiConfig.BASE_URL)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // When the proxy reports isSupported, its returned holder is used and no layout is
        // inflated.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 9968, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        // Passing parent with attachToRoot false lets RecyclerView attach the view itself. The XML
        // layout params are still resolved against the parent, so they are RecyclerView margin
        // params, which adjustItemLayout's cast depends on.
        val view = inflater.inflate(R.layout.item_home_method_item_v2, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, homeMethodItem: HomeMethodItem) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, homeMethodItem), this, changeQuickRedirect, false, 9969, arrayOf(ViewHolder::class.java, HomeMethodItem::class.java), Void.TYPE).isSupported) {
            return
        }


        // Holders are recycled, so the margins must be set on every bind; otherwise a row would
        // keep the previous item's margins.
        adjustItemLayout(holder, homeMethodItem)


        // The placeholder colour shows until tellerImage loads, or for good if the load fails.
        DdImageUtils.loadWithPlaceholder(holder.itemView.context, holder.itemView.findViewById<DDImageView>(R.id.imvTecher),
                homeMethodItem.tellerImage, R.color.dd_base_bg_block)
        // MessageFormat with "{0}" turns the value into a string. A null value appears as the
        // literal text "null" rather than an empty view.
        holder.itemView.findViewById<AutoFitImageView>(R.id.ivCover).setImageUrl(MessageFormat.format("{0}", homeMethodItem.courseListUrl))
        holder.itemView.findViewById<IGCTextView>(R.id.tvAuthorName).setText(MessageFormat.format("{0}", homeMethodItem.tellerName))
        holder.itemView.findViewById<IGCTextView>(R.id.tvSubTitle).setText(MessageFormat.format("{0}", homeMethodItem.tellerSubhead))
        holder.itemView.findViewById<IGCTextView>(R.id.tvTitle).setText(MessageFormat.format("{0}", homeMethodItem.courseTitle))

        //根据不同类型绑定
        when (homeMethodItem.courseType) {
            // Types 0 and 3 share the normal section and differ only in where a click routes. Each
            // branch sets all three visibilities because a recycled row keeps the previous state.
            // Any other courseType leaves visibility, text and click listener exactly as the last
            // row bound to this holder left them.
            0, 3 -> {
                holder.itemView.findViewById<View>(R.id.vs_normal).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.vs_live).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.vs_comingsoon).visibility = View.GONE
                bindNormal(holder, homeMethodItem)
            }
            1 -> {
                holder.itemView.findViewById<View>(R.id.vs_normal).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.vs_live).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.vs_comingsoon).visibility = View.GONE
                bindLive(holder, homeMethodItem)
            }
            2 -> {
                holder.itemView.findViewById<View>(R.id.vs_normal).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.vs_live).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.vs_comingsoon).visibility = View.VISIBLE
                bindComingSoon(holder, homeMethodItem)
            }
            else -> {
            }
        }
    }

    private fun bindLive(holder: ViewHolder, course: HomeMethodItem) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, course), this, changeQuickRedirect, false, 9970, arrayOf(ViewHolder::class.java, HomeMethodItem::class.java), Void.TYPE).isSupported) {
            return
        }
        // If purchasedCount is numeric, MessageFormat applies locale grouping; for example, 12345
        // becomes "12,345" in an English locale.
        holder.itemView.findViewById<IGCTextView>(R.id.tvLivePrice).text = MessageFormat.format("{0}\u5143", course.coursePrice)
        holder.itemView.findViewById<IGCTextView>(R.id.tvLiveTotalBought).text = MessageFormat.format("{0}\u4eba\u5df2\u8d2d", course.purchasedCount)
        // Only ifBuy == 1 swaps the price for the fixed label in the sub-text colour. Any other
        // value, such as 0 or 2, shows the price in the app colour. The colour is set in both
        // branches so a recycled row never keeps the wrong one.
        if (course.ifBuy == 1) {//已经购买
            holder.itemView.findViewById<IGCTextView>(R.id.tvLivePrice).setText("\u5df2\u8d2d\u4e70")
            holder.itemView.findViewById<IGCTextView>(R.id.tvLivePrice).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_text_sub))
        } else {
            holder.itemView.findViewById<IGCTextView>(R.id.tvLivePrice).text = MessageFormat.format("{0}\u5143", course.coursePrice)
            holder.itemView.findViewById<IGCTextView>(R.id.tvLivePrice).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_app))
        }
        // The listener is replaced on each bind and captures this row's course, so a click always
        // opens the item currently shown.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                AutoPointHelper.getInstance().trackClick(view)
                // When the proxy reports isSupported, navigation is skipped, but both tracking
                // calls around this check still run.
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 9977, arrayOf(View::class.java), Void.TYPE).isSupported) {

                } else {
                    gotoLiveDetail(view.context, course)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })


    }

    private fun bindNormal(holder: ViewHolder, course: HomeMethodItem) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, course), this, changeQuickRedirect, false, 9971, arrayOf(ViewHolder::class.java, HomeMethodItem::class.java), Void.TYPE).isSupported) {
            return

        }
        holder.itemView.findViewById<IGCTextView>(R.id.tvNormalPrice).text = MessageFormat.format("{0}\u5143", course.coursePrice)
        holder.itemView.findViewById<IGCTextView>(R.id.tvNormalTotalBought).text = MessageFormat.format("{0}\u4eba\u5df2\u8d2d", course.purchasedCount)
        // Same purchased rule as bindLive, applied to the normal section's own price view.
        if (course.ifBuy == 1) {//已经购买 普通课程
            holder.itemView.findViewById<IGCTextView>(R.id.tvNormalPrice).setText("\u5df2\u8d2d\u4e70")
            holder.itemView.findViewById<IGCTextView>(R.id.tvNormalPrice).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_text_sub))
        } else {
            holder.itemView.findViewById<IGCTextView>(R.id.tvNormalPrice).text = MessageFormat.format("{0}\u5143", course.coursePrice)
            holder.itemView.findViewById<IGCTextView>(R.id.tvNormalPrice).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_app))
        }

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                AutoPointHelper.getInstance().trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 9978, arrayOf(View::class.java), Void.TYPE).isSupported) {

                } else {
                    // PARAMS_IS_PAID is passed as a string; for example, ifBuy 1 gives "1",
                    // matching what gotoLiveDetail builds with toString().
                    val bundle = Bundle()
                    bundle.putString("params_uuid", course.coursePid)
                    bundle.putString("params_title", course.courseTitle)
                    bundle.putString("PARAMS_IS_PAID", "" + course.ifBuy)

                    // Type 3 opens the demandunpaid route on the live host; type 0 opens the
                    // course detail route. The "enter" report is sent only after routing, when the
                    // proxy does not take over.
                    if (course.courseType == 3) {
                        RouterHelper.openRouteWithBundle(view.context, "juvenile.dedao.live", "/course/demandunpaid", bundle)
                    } else {
                        RouterHelper.openRouteWithBundle(view.context, "juvenile.dedao.course", "/course/detail", bundle)
                    }
                    Reporter.get(ReportHomeMethod::class.java).report(course.courseTitle, course.coursePid, "enter")
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
    }

    private fun bindComingSoon(holder: ViewHolder, course: HomeMethodItem) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, course), this, changeQuickRedirect, false, 9972, arrayOf(ViewHolder::class.java, HomeMethodItem::class.java), Void.TYPE).isSupported) {
            return

        }
        // Unlike the other sections, these values are assigned directly without MessageFormat.
        holder.itemView.findViewById<IGCTextView>(R.id.tvSoonTime).text = course.soonTime
        holder.itemView.findViewById<IGCTextView>(R.id.tvSoonTitle).text = course.soonTitle
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                AutoPointHelper.getInstance().trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 9976, arrayOf(View::class.java), Void.TYPE).isSupported) {

                } else {
                    // The same soonUrl routing is also used by
                    // ComingSoonCourseClickListener.
                    RouterHelper.openUrl(view.context, course.soonUrl)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })

    }

    /**
     * Uses the same three bundle keys as the normal click and opens the /live/unpaid route.
     */
    private fun gotoLiveDetail(context: Context, course: HomeMethodItem) {
        if (PatchProxy.proxy(arrayOf<Any>(context, course), this, changeQuickRedirect, false, 9973, arrayOf(Context::class.java, HomeMethodItem::class.java), Void.TYPE).isSupported) {
            return

        }
        val bundle = Bundle()
        bundle.putString("params_uuid", course.coursePid)
        bundle.putString("params_title", course.courseTitle)
        bundle.putString("PARAMS_IS_PAID", course.ifBuy.toString())
        RouterHelper.openRouteWithBundle(context, "juvenile.dedao.live", "/live/unpaid", bundle)
    }

    /**
     * Builds a FurtherStudyMethodModel from the item, the shared service, the view's context and
     * isHome, starts audio preparation through prePlayAudios, then reports a "play" event.
     */
    private fun onPlayClick(view: View, data: HomeMethodItem) {
        if (PatchProxy.proxy(arrayOf<Any>(view, data), this, changeQuickRedirect, false, 9974, arrayOf(View::class.java, HomeMethodItem::class.java), Void.TYPE).isSupported) {
            return

        }
        val methodModel = FurtherStudyMethodModel(data, service, view.context, isHome)
        methodModel.prePlayAudios()
        Reporter.get(ReportHomeMethod::class.java).report(data.courseTitle, data.coursePid, "play")
    }

    /**
     * Holds no view references, so every bind looks its views up again through findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun adjustItemLayout(holder: ViewHolder, homeMethodItem: HomeMethodItem) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, homeMethodItem), this, changeQuickRedirect, false, 9975, arrayOf(ViewHolder::class.java, HomeMethodItem::class.java), Void.TYPE).isSupported) {
            return

        }

        /**
         * The cast throws if the row's params are not MarginLayoutParams. marginLeft and
         * marginRight are assigned as raw pixels; for example, 16 means 16 px, not 16 dp.
         */
        val layoutParams = holder.itemView.layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = homeMethodItem.marginLeft
        layoutParams.rightMargin = homeMethodItem.marginRight
    }


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
