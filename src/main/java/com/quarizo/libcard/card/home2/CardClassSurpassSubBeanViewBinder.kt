/*
 * Binds a card with a title, a "more" link and a vertical list of course items, using the bean's
 * paramsUuid to key a JSON cache. When the bean arrives with courses, it is shown and written to
 * that cache. When it arrives with none, the last cached copy is parsed and shown instead. Both
 * paths go through bindInfo, which wires the link, fills the list through initRecyclerView and
 * createAdapter, and applies CardBaseBinder.
 */
package com.quarizo.libcard.card.home2

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.adapter.BaseMultiTypeAdapter
import com.quarizo.libbase.router.Router
import com.quarizo.libbase.net.ResultList
import com.quarizo.libbase.utils.HttpCacheUtils
import com.quarizo.libbase.utils.ViewUtils
import com.quarizo.libbase.widget.common.DDTextView
import com.quarizo.libcard.CardBaseBinder
import com.quarizo.libcard.CardResourceIds
import com.quarizo.libcard.card.home.CourseProDetailItemViewBinder
import com.quarizo.libcard.card.home.HomeCourseItem
import com.google.gson.Gson
import com.luojilab.netsupport.autopoint.AutoPointTracker
import me.drakeet.multitype.ItemViewBinder

/**
 * 首页三级页课程区域
 */
class CardClassSurpassSubBeanViewBinder : ItemViewBinder<CardClassSurpassSubBean,
        CardClassSurpassSubBeanViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(CardResourceIds.layout.item_card_class_surpass_bean, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, cardClassSurpassSubBean: CardClassSurpassSubBean) {
        // A null course, a null list and an empty list all count as no data; for example,
        // paramsUuid "abc" reads key "key_home_http_cache_class_surpass_subpage_abc".
        if (cardClassSurpassSubBean.course == null || (cardClassSurpassSubBean.course!!.list?.size ?: 0) < 1) {

            val cacheDate = HttpCacheUtils.getCacheByKey(holder.itemView.context,
                    "key_home_http_cache_class_surpass_subpage_" + cardClassSurpassSubBean.paramsUuid)
            if (cacheDate.isNotEmpty()) {
                // If the cached JSON fails to parse, the exception is only printed and nothing is
                // bound, so the holder keeps whatever it showed before.
                try {
                    val string = Gson().fromJson(cacheDate, CardClassSurpassSubBean::class.java)
                    bindInfo(holder, string)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } else {

            // The touch area of tvMore is widened only on this path, not when binding from cache.
            bindInfo(holder, cardClassSurpassSubBean)
            //扩大点击区域
            ViewUtils.expandTouchArea(holder.tvMore, 20)
            // Saving after binding means the next empty response for the same paramsUuid shows
            // this data.
            HttpCacheUtils.saveCache(holder.itemView.context, Gson().toJson(cardClassSurpassSubBean),
                    "key_home_http_cache_class_surpass_subpage_" + cardClassSurpassSubBean.paramsUuid)
        }

    }


    private fun bindInfo(holder: ViewHolder, cardClassSurpassSubBean: CardClassSurpassSubBean) {
        holder.tvTitle.text = cardClassSurpassSubBean.title
        holder.tvMore.text = cardClassSurpassSubBean.moreName
        // The listener captures this bean, so a rebound holder opens the route and logs the event
        // with the newest paramsUuid and title.
        holder.tvMore.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                val bundle = Bundle()
                bundle.putString("params_uuid", cardClassSurpassSubBean.paramsUuid)
                Router.open(view.context, "juvenile.dedao.find", "/find/coursepro", bundle)
                val mapCustomPoint = HashMap<String, String>()
                mapCustomPoint["params_uuid"] = cardClassSurpassSubBean.paramsUuid
                // Prefixing an empty string turns a null title into the text "null" instead of
                // putting null into the map.
                mapCustomPoint["title"] = "" + cardClassSurpassSubBean.title
                AutoPointTracker.trackEvent("sndd_home_more", mapCustomPoint)
            }
        })
        val course = cardClassSurpassSubBean.course
        initRecyclerView(holder, course, cardClassSurpassSubBean)
        //卡片浮层
        CardBaseBinder.bind(holder, cardClassSurpassSubBean)

    }


    private fun initRecyclerView(holder: ViewHolder, course: ResultList<HomeCourseItem>, bean: CardClassSurpassSubBean) {
        val context = holder.itemView.context
        // A new layout manager and adapter are created on every bind, so no list state carries
        // over between beans.
        holder.recycleView.layoutManager = LinearLayoutManager(context)
        // Each course item is given the parent's paramsUuid before it reaches the item binders.
        course.list?.forEach {
            it.params_uuid = bean.paramsUuid
        }
        // 创建适配器
        holder.recycleView.adapter = createAdapter(course.list)

    }

    private fun createAdapter(list: MutableList<HomeCourseItem>): BaseMultiTypeAdapter {
        val adapter = BaseMultiTypeAdapter()
        adapter.register(HomeCourseItem::class.java,
                CourseProDetailItemViewBinder(null))
        adapter.setItems(list)
        return adapter

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The non-null assertions throw if the layout lacks any of these ids.
         */
        val tvTitle: DDTextView = itemView.findViewById<DDTextView>(CardResourceIds.id.tv_title)!!
        val tvMore: DDTextView = itemView.findViewById<DDTextView>(CardResourceIds.id.tv_more)!!
        val recycleView: RecyclerView = itemView.findViewById<RecyclerView>(CardResourceIds.id.recycleView)!!

    }
}
