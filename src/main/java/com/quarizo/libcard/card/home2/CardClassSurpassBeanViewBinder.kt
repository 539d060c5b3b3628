/*
 * Binds a home-page card that shows a title, a "more" link and a vertical list of HomeCourseItem
 * entries. Fresh beans with a non-empty course list are bound and saved as JSON under a key built
 * from paramsUuid. Otherwise the cached JSON for that key is decoded and bound. Decoding and
 * binding of cached data sit inside a try/catch, so a bad cache entry only prints a stack trace.
 * bindInfo sets the texts and the "more" click, which opens the full course route and tracks an
 * event. It then fills the list and applies the shared base-card binding.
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
import com.quarizo.libcard.R
import com.quarizo.libcard.card.home.HomeCourseItem
import com.quarizo.libcard.card.home.HomeCourseItemViewBinder
import com.google.gson.Gson
import com.luojilab.netsupport.autopoint.AutoPointTracker
import me.drakeet.multitype.ItemViewBinder

class CardClassSurpassBeanViewBinder : ItemViewBinder<CardClassSurpassBean, CardClassSurpassBeanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_card_class_surpass_bean, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, cardClassSurpassBean: CardClassSurpassBean) {
        // The nested lets send a null course, a null list or a list of size 0 to the cache path
        // below.
        cardClassSurpassBean.course?.let {
            it.list?.let {
                if (it.size >= 1) {
                    bindInfo(holder, cardClassSurpassBean)
                    ViewUtils.expandTouchArea(holder.tvMore, 20)

                    // This prefix differs from the study card's prefix, so the two card types
                    // never read each other's entries even when they share a paramsUuid.
                    HttpCacheUtils.saveCache(holder.itemView.context, Gson().toJson(cardClassSurpassBean), "key_home_http_cache_card_class_surpass_" + cardClassSurpassBean.paramsUuid)
                    // Returning prevents the cached copy from replacing the data just bound.
                    return
                }
            }
        }
        // Fall back to the cached card when no fresh course data is present
        val cacheData = HttpCacheUtils.getCache(holder.itemView.context, "key_home_http_cache_card_class_surpass_" + cardClassSurpassBean.paramsUuid)
        org.xutils.common.b.e.b("    CardClassSurpassBeanViewBinder.onBindViewHolder--->" + cardClassSurpassBean.paramsUuid)
        // An empty string means no cached entry, and the holder keeps its previous contents.
        if (cacheData.isNotEmpty()) {
            val bean: CardClassSurpassBean
            // Any exception from Gson parsing or from bindInfo is caught, so a corrupt entry
            // leaves the card partly or wholly unbound instead of crashing the list.
            try {
                bean = Gson().fromJson(cacheData, CardClassSurpassBean::class.java)
                bindInfo(holder, bean)
            } catch (e: Exception) {
                e.printStackTrace()
                org.xutils.common.b.e.b("    CardClassSurpassBeanViewBinder.onBindViewHolder--->" + cardClassSurpassBean.paramsUuid)

            }
        }
    }

    /**
     * The order here is listener, list, then CardBaseBinder. The base-card binding therefore runs
     * last, after the title and list are set.
     */
    private fun bindInfo(holder: ViewHolder, cardClassSurpassBean: CardClassSurpassBean) {
        holder.tvTitle.text = cardClassSurpassBean.title
        holder.tvMore.text = cardClassSurpassBean.moreName
        // The click handler reads paramsUuid and title from the captured bean at click time.
        holder.tvMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 跳转课程全集
                val bundle = Bundle()
                bundle.putString("params_uuid", cardClassSurpassBean.paramsUuid)
                Router.open(v.context, "juvenile.dedao.find", "/find/coursepro", bundle)

                val map = HashMap<String, String>()
                map.put("params_uuid", cardClassSurpassBean.paramsUuid)
                map["title"] = cardClassSurpassBean.title.toString()
                AutoPointTracker.trackEvent("sndd_home_more", map)
            }
        })

        val course = cardClassSurpassBean.course
        initRecyclerView(holder, course, cardClassSurpassBean)
        CardBaseBinder.bindBaseCard(holder, cardClassSurpassBean)
    }

    private fun initRecyclerView(holder: ViewHolder, course: ResultList<HomeCourseItem>, cardClassSurpassBean: CardClassSurpassBean) {
        // LinearLayoutManager defaults to vertical, so the courses stack one per row.
        holder.recycleView.layoutManager = LinearLayoutManager(holder.itemView.context)

        course?.let {
            // The items are stamped in place with the card's paramsUuid before being handed to a
            // newly built adapter.
            course.list?.forEach { it.params_uuid = cardClassSurpassBean.paramsUuid }
            holder.recycleView.adapter = createAdapter(course.list)
        }
    }

    /**
     * Only HomeCourseItem is registered, so every element of the list must be of that type to be
     * shown.
     */
    private fun createAdapter(list: List<HomeCourseItem>): BaseMultiTypeAdapter {
        val adapter = BaseMultiTypeAdapter()
        adapter.register(HomeCourseItem::class.java, HomeCourseItemViewBinder(null, true))
        adapter.setItems(list)
        return adapter
    }

    /**
     * Resolves the title, "more" and list views once when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvTitle: DDTextView = itemView.findViewById(R.id.tv_title) as DDTextView
        val tvMore: DDTextView = itemView.findViewById(R.id.tv_more) as DDTextView
        val recycleView: RecyclerView = itemView.findViewById(R.id.recycleView) as RecyclerView

    }

}
