/*
 * Binds a home-page card that shows a titled course list with a "more" link, or a placeholder when
 * state is 1. When the fresh bean has at least one course, onBindViewHolder binds it through
 * bindInfo, stores it as JSON under a key ending in paramsUuid, and then calls CardBindUtils. With
 * no courses, it reads that same key back and binds the decoded bean instead. bindInfo sets the
 * header and click handling, then hands off to initRecyclerView, which stamps the uuid onto each
 * item before createAdapter builds a fresh BaseMultiAdapter for every bind.
 */
package com.quarizo.libbase.multitype.home2

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.R
import com.quarizo.libbase.adapter.BaseMultiAdapter
import com.quarizo.libbase.multitype.CardBindUtils
import com.quarizo.libbase.multitype.home.CourseProDetailItemViewBinder
import com.quarizo.libbase.multitype.home.HomeCourseItem
import com.quarizo.libbase.net.ListData
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.HttpCacheUtils
import com.quarizo.libbase.utils.ViewTouchSizeUtil
import com.quarizo.libbase.utils.report.EventReporter
import com.quarizo.libbase.widget.common.DDTextView
import com.google.gson.Gson
import com.luojilab.netsupport.autopoint.AutoPointHelper
import me.drakeet.multitype.ItemViewBinder

class CardClassSurpassSubBeanViewBinder : ItemViewBinder<CardClassSurpassSubBean, CardClassSurpassSubBeanViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_card_class_surpass_bean, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, cardClassSurpassSubBean: CardClassSurpassSubBean) {
        // State 1 shows only the placeholder, and any other value shows only the content area;
        // both branches set both views, so exactly one of them is visible.
        if (cardClassSurpassSubBean.state != 1) {
            holder.placeHolder.visibility = View.GONE
            holder.content.visibility = View.VISIBLE
            // At least one course is required here: a null course, a null list or an empty list
            // all go to the cache branch.
            if (cardClassSurpassSubBean.getCourse() != null && (cardClassSurpassSubBean.getCourse()?.getList()?.size ?: 0) >= 1) {
                bindInfo(holder, cardClassSurpassSubBean)
                // The touch area of the "more" link is adjusted on each fresh bind, but not when
                // binding from the cache.
                ViewTouchSizeUtil.adjust(holder.tvMore, 20)
                //只有请求成功才需要缓存
                HttpCacheUtils.saveCache(holder.itemView.context, Gson().toJson(cardClassSurpassSubBean), "key_home_http_cache_class_surpass_subpage_" + cardClassSurpassSubBean.paramsUuid)
                // CardBindUtils.bindCardBean runs here and in the placeholder branch, but not when
                // the content comes from the cache.
                CardBindUtils.bindCardBean(holder, cardClassSurpassSubBean)
            } else {
                // 没有课程数据时读取缓存展示
                var tempSubBeanStr = HttpCacheUtils.getCache(holder.itemView.context,
                        "key_home_http_cache_class_surpass_subpage_" + cardClassSurpassSubBean.paramsUuid)
                // The read uses the same key the success path writes, so only the last bean saved
                // for this paramsUuid can appear; for example, uuid abc reads
                // key_home_http_cache_class_surpass_subpage_abc. An empty result skips binding
                // entirely.
                if (tempSubBeanStr.isNotEmpty()) {
                    // Decoding and binding share one try, so a malformed string, or a cached bean
                    // whose course is null and fails the cast in bindInfo, is printed and skipped.
                    try {
                        val tempSubBean = Gson().fromJson(tempSubBeanStr, CardClassSurpassSubBean::class.java)
                        bindInfo(holder, tempSubBean)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            holder.placeHolder.visibility = View.VISIBLE
            holder.content.visibility = View.GONE
            CardBindUtils.bindCardBean(holder, cardClassSurpassSubBean)
        }
    }

    /**
     * The caller must already have checked the course, since getCourse() is cast to a non-null
     * ListData and a null value throws at that cast.
     */
    private fun bindInfo(holder: ViewHolder, cardClassSurpassSubBean: CardClassSurpassSubBean) {
        holder.tvTitle.text = cardClassSurpassSubBean.getTitle()
        holder.tvMore.text = cardClassSurpassSubBean.getMoreName()
        // The listener captures this bean, so each rebind replaces it with one that routes and
        // reports the current card's paramsUuid.
        holder.tvMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                val bundle = Bundle()
                bundle.putString("params_uuid", cardClassSurpassSubBean.paramsUuid)
                // v is taken as non-null here, and the bundle carries params_uuid to the
                // /find/coursepro route.
                RouterHelper.openRouteWithBundle(v!!.context, "juvenile.dedao.find", "/find/coursepro", bundle)

                // The report carries params_uuid and the title, converted with toString() before
                // it goes into the map.
                val allParamsMap = HashMap<String, String>()
                allParamsMap.put("params_uuid", cardClassSurpassSubBean.paramsUuid)
                allParamsMap.put("title", cardClassSurpassSubBean.getTitle().toString())
                EventReporter.report("sndd_home_more", allParamsMap)
            }
        })
        val course = cardClassSurpassSubBean.getCourse()
        initRecyclerView(holder, course as ListData<HomeCourseItem>, cardClassSurpassSubBean)
    }

    /**
     * A new layout manager and adapter are created on every bind, so a recycled holder does not
     * keep the previous card's list.
     */
    private fun initRecyclerView(holder: ViewHolder, course: ListData<HomeCourseItem>, bean: CardClassSurpassSubBean) {
        holder.recycleView.layoutManager = LinearLayoutManager(holder.itemView.context)
        // Each course item is stamped with the card's paramsUuid before the adapter is built,
        // which changes the bean's own items rather than copies.
        course.getList()?.forEach { it.setParams_uuid(bean.paramsUuid) }
        holder.recycleView.adapter = createAdapter(course.getList() as MutableList<HomeCourseItem>)
    }


    private fun createAdapter(items: MutableList<HomeCourseItem>): BaseMultiAdapter {
        val adapter = BaseMultiAdapter()
        adapter.registerItem(HomeCourseItem::class.java, CourseProDetailItemViewBinder())
        adapter.setData(items)
        return adapter
    }

    /**
     * The !! on each lookup makes construction fail at once if the inflated layout lacks one of
     * these ids.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: View = itemView.findViewById<View>(R.id.content)!!
        val placeHolder: View = itemView.findViewById<View>(R.id.placeHolder)!!
        val tvTitle: DDTextView = itemView.findViewById<DDTextView>(R.id.tv_title)!!
        val tvMore: DDTextView = itemView.findViewById<DDTextView>(R.id.tv_more)!!
        val recycleView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycleView)!!
    }
}
