/*
 * Binds one home-page card: a title, a "more" link and a vertical list of courses, with a local
 * cache to fall back on. onBindViewHolder takes one of three paths. With state 1 it shows only the
 * placeholder. With at least one course it binds the bean through bindInfo and saves the bean as
 * JSON under a key built from paramsUuid. Otherwise it parses and binds the last saved JSON for
 * the same paramsUuid. bindInfo sets the title and link, then initRecyclerView stamps paramsUuid
 * on every course item and installs a new adapter. CardBindUtils.onCardBound runs on the
 * placeholder and live-data paths only.
 */
package com.quarizo.libbase.multitype.home2

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.R
import com.quarizo.libbase.adapter.MultiItemAdapter
import com.quarizo.libbase.multitype.CardBindUtils
import com.quarizo.libbase.multitype.home.HomeCourseItem
import com.quarizo.libbase.multitype.home.HomeCourseItemViewBinder
import com.quarizo.libbase.net.ListData
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.HttpCacheUtils
import com.quarizo.libbase.utils.ViewTouchSizeUtil
import com.quarizo.libbase.utils.statistics.event.EventReporter
import com.quarizo.libbase.widget.common.DDTextView
import com.google.gson.Gson
import me.drakeet.multitype.ItemViewBinder

class CardClassSurpassBeanViewBinder : ItemViewBinder<CardClassSurpassBean, CardClassSurpassBeanViewBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_card_class_surpass_bean, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, cardClassSurpassBean: CardClassSurpassBean) {
        // state 为 1 时只显示占位图
        if (cardClassSurpassBean.state == 1) {
            holder.placeHolder.visibility = View.VISIBLE
            holder.content.visibility = View.GONE
            CardBindUtils.onCardBound(holder, cardClassSurpassBean)
            return
        }
        holder.placeHolder.visibility = View.GONE
        holder.content.visibility = View.VISIBLE
        // Only a non-empty course list is bound and cached, so an empty list (size 0) never
        // overwrites a saved card and falls through to the cache read below.
        if (cardClassSurpassBean.course != null && cardClassSurpassBean.course!!.list != null && cardClassSurpassBean.course!!.list!!.size >= 1) {
            bindInfo(holder, cardClassSurpassBean)
            ViewTouchSizeUtil.adjust(holder.tvMore, 20);

            // Key example: paramsUuid "abc" gives "key_home_http_cache_card_class_surpass_abc"; a
            // null paramsUuid yields the suffix "null" through Kotlin string concatenation.
            HttpCacheUtils.saveCache(holder.itemView.context, Gson().toJson(cardClassSurpassBean), "key_home_http_cache_card_class_surpass_" + cardClassSurpassBean.paramsUuid)
            CardBindUtils.onCardBound(holder, cardClassSurpassBean)
            return
        }


        // course 为空时尝试本地缓存
        val cache = HttpCacheUtils.getCache(holder.itemView.context, "key_home_http_cache_card_class_surpass_" + cardClassSurpassBean.paramsUuid)
        // With no cache, content stays visible but is not rebound, so a recycled holder keeps
        // whatever it showed before.
        if (!cache.isEmpty()) {
            try {
                val homeWxText = Gson().fromJson(cache, CardClassSurpassBean::class.java)
                bindInfo(holder, homeWxText)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun bindInfo(holder: ViewHolder, cardClassSurpassBean: CardClassSurpassBean) {
        holder.tvTitle.text = cardClassSurpassBean.title
        holder.tvMore.text = cardClassSurpassBean.moreName
        // The listener captures this bean, and each bind replaces the previous listener.
        holder.tvMore.setOnClickListener { v ->
            val bundle = Bundle()
            bundle.putString("params_uuid", cardClassSurpassBean.paramsUuid)
            RouterHelper.openRouteWithBundle(v!!.context, "juvenile.dedao.find", "/find/coursepro", bundle)
            buryPoint(cardClassSurpassBean)
        }
        val course = cardClassSurpassBean.course
        initRecyclerView(holder, course, cardClassSurpassBean)
    }

    private fun buryPoint(cardClassSurpassBean: CardClassSurpassBean) {
        val map = HashMap<String, String?>()
        map.put("params_uuid", cardClassSurpassBean.paramsUuid)
        // Appending "" turns a null title into the text "null".
        map.put("title", cardClassSurpassBean.title + "")
        EventReporter.report("sndd_home_more", map)
    }

    private fun initRecyclerView(holder: ViewHolder, course: ListData<HomeCourseItem>, bean: CardClassSurpassBean) {
        val context = holder.itemView.context
        // A new layout manager and adapter are created on every bind rather than reused.
        val manager = LinearLayoutManager(context)
        holder.recycleView.layoutManager = manager
        val listCourseItem = course.list
        if (listCourseItem != null) {
            // Each course item is given the card's paramsUuid before the adapter receives the
            // list.
            for (item in listCourseItem) {
                item.params_uuid = bean.paramsUuid
            }
        }
        holder.recycleView.adapter = createAdapter(course.list)

    }

    private fun createAdapter(list: List<HomeCourseItem>): MultiItemAdapter {
        val adapter = MultiItemAdapter()
        adapter.register(HomeCourseItem::class.java, HomeCourseItemViewBinder())
        adapter.setItems(list)
        return adapter

    }

    /**
     * Each !! lookup throws at view creation if the inflated layout lacks that id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val content: View = itemView.findViewById<View>(R.id.content)!!

        val placeHolder: View = itemView.findViewById<View>(R.id.placeHolder)!!
        val tvTitle: DDTextView = itemView.findViewById<DDTextView>(R.id.tv_title)!!
        val tvMore: DDTextView = itemView.findViewById<DDTextView>(R.id.tv_more)!!
        val recycleView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycleView)!!
    }
}
