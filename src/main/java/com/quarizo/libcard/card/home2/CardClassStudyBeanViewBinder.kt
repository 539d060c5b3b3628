/*
 * Binds a home-page card that shows a title, a "more" link and a two-column grid of HomeMethodItem
 * entries. onBindViewHolder treats a bean whose course list has at least one entry as fresh. It
 * binds that bean, widens the touch area of the "more" link and saves the bean as JSON under a
 * cache key built from paramsUuid. Otherwise it reads the same key and binds the decoded cached
 * bean instead. bindInfo fills the texts, builds the grid and wires the "more" click, which opens
 * the learn-method route and tracks an event.
 */
package com.quarizo.libcard.card.home2

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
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
import com.quarizo.libcard.R
import com.quarizo.libcard.card.home.HomeMethodItem
import com.quarizo.libcard.card.home.HomeMethodItemViewBinder
import com.google.gson.Gson
import com.luojilab.netsupport.autopoint.AutoPointTracker
import me.drakeet.multitype.ItemViewBinder

class CardClassStudyBeanViewBinder : ItemViewBinder<CardClassStudyBean, CardClassStudyBeanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_card_class_study_bean, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, cardClassStudyBean: CardClassStudyBean) {
        // A null course, a null list or an empty list all skip this block and fall through to the
        // cache read. For example, a list of 0 items gives 0, which is below 1.
        cardClassStudyBean.course?.let {

            if ((it.list?.size ?: 0) >= 1) {
                bindInfo(holder, cardClassStudyBean)
                ViewUtils.expandTouchArea(holder.tvMore, 20)
                // The key string must match the one used in the read below, or the fallback never
                // finds this entry. Each paramsUuid keeps its own entry.
                HttpCacheUtils.saveCache(holder.itemView.context, Gson().toJson(cardClassStudyBean), "key_home_http_cache_class_card_class_study_" + cardClassStudyBean.paramsUuid)
                // Returning here keeps fresh data from being overwritten by the older cached copy.
                return
            }
        }

        // Fall back to the cached card when no fresh course data is present
        val result = HttpCacheUtils.getCache(holder.itemView.context, "key_home_http_cache_class_card_class_study_" + cardClassStudyBean.paramsUuid)
        // An empty result means nothing was cached. The holder's views are then left exactly as
        // they were.
        if (result.isNotEmpty()) {
            val bean = Gson().fromJson(result, CardClassStudyBean::class.java)
            bindInfo(holder, bean)
        }
    }

    /**
     * Used for both fresh and cached beans, so every view it sets is refreshed from whichever bean
     * is passed.
     */
    private fun bindInfo(holder: ViewHolder, cardClassStudyBean: CardClassStudyBean) {
        holder.tvTitle.text = cardClassStudyBean.title
        holder.tvMore.text = cardClassStudyBean.moreName

        CardBaseBinder.bindBaseCard(holder, cardClassStudyBean)

        val course = cardClassStudyBean.course

        initRecyclerView(holder, course, cardClassStudyBean)

        // The listener captures the bean it was bound with. On the cache path, that is the decoded
        // cached bean.
        holder.tvMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val bundle = Bundle()
                bundle.putString("params_uuid", cardClassStudyBean.paramsUuid)
                Router.open(v.context, "juvenile.dedao.find", "/find/learnmethod", bundle)

                val map = HashMap<String, String>()
                map["params_uuid"] = cardClassStudyBean.paramsUuid
                map["title"] = cardClassStudyBean.title.toString()
                AutoPointTracker.trackEvent("sndd_home_more", map)
            }
        })
    }

    private fun initRecyclerView(holder: ViewHolder, course: ResultList<HomeMethodItem>, cardClassStudyBean: CardClassStudyBean) {
        val context = holder.itemView.context
        // A span count of 2 lays the method items out two per row.
        holder.recycleView.layoutManager = GridLayoutManager(context!!, 2)

        // The items are modified in place, so each one carries its card's paramsUuid before the
        // adapter receives them.
        course.list?.forEach { it.params_uuid = cardClassStudyBean.paramsUuid }
        holder.recycleView.adapter = createAdapter(course.list)
    }

    /**
     * Builds a fresh adapter on every bind, with HomeMethodItem as the only registered type.
     */
    private fun createAdapter(list: List<HomeMethodItem>): BaseMultiTypeAdapter {
        val adapter = BaseMultiTypeAdapter()
        adapter.register(HomeMethodItem::class.java, HomeMethodItemViewBinder(null, true))
        adapter.setItems(list)
        return adapter
    }

    /**
     * Looks up the three views once per holder, so each rebind reuses them instead of searching
     * the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvTitle: DDTextView = itemView.findViewById(R.id.tv_title) as DDTextView
        val tvMore: DDTextView = itemView.findViewById(R.id.tv_more) as DDTextView
        val recycleView: RecyclerView = itemView.findViewById(R.id.recycleView) as RecyclerView

    }
}
