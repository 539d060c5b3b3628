/*
 * Binds a CardClassReadBean into a course-recommendation card showing a title, a more link and a
 * vertical list of courses. When the bean has at least one course, the card is drawn from it and
 * the bean is saved as JSON under a key built from its paramsUuid. Otherwise the last saved copy
 * for that paramsUuid is read back and drawn instead. Drawing runs bindInfo, which calls
 * initRecyclerView, which calls createAdapter.
 */
package com.quarizo.libcard.card.home2

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.adapter.BaseMultiTypeAdapter
import com.quarizo.libbase.net.ResultList
import com.quarizo.libbase.utils.HttpCacheUtils
import com.quarizo.libbase.utils.ViewUtils
import com.quarizo.libbase.widget.common.DDTextView
import com.quarizo.libcard.CardBaseBinder
import com.quarizo.libcard.R
import com.quarizo.libcard.card.course.CourseLeadEntityViewBinder
import com.quarizo.libcard.card.home.HomeCourseItem
import com.google.gson.Gson
import me.drakeet.multitype.ItemViewBinder

/**
 * 课程推荐
 */
class CardClassReadBeanViewBinder : ItemViewBinder<CardClassReadBean, CardClassReadBeanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_card_class_read_bean, parent, false)
        return ViewHolder(root)
    }

    /**
     * Only live data with a non-empty course list is cached, so the fallback always shows the last
     * good copy; if nothing was cached, the recycled holder's views are not touched.
     */
    override fun onBindViewHolder(holder: ViewHolder, cardClassReadBean: CardClassReadBean) {

        // 这里把请求失败获取数据的边界做一次判断
        if (cardClassReadBean.course != null && (cardClassReadBean.course.list?.size ?: 0) >= 1) {
            bindInfo(holder, cardClassReadBean)
            // 扩大can被点击的区域
            ViewUtils.expandTouchArea(holder.tvMore, 20)
            // Binding happens before saving. The else branch reads the same key, so each
            // paramsUuid has its own cache slot.
            HttpCacheUtils.saveCache(holder.itemView.context, Gson().toJson(cardClassReadBean), "key_home_http_cache_card_class_read_" + cardClassReadBean.paramsUuid)
        } else {
            // 展示缓存
            val jsonData = HttpCacheUtils.getCache(holder.itemView.context, "key_home_http_cache_card_class_read_" + cardClassReadBean.paramsUuid)
            if (jsonData.isNotEmpty()) {
                // The cached JSON becomes a new bean, and that bean is drawn; the incoming bean is
                // left unchanged.
                val cacheData = Gson().fromJson(jsonData, CardClassReadBean::class.java)
                bindInfo(holder, cacheData)
            }
        }
    }


    private fun bindInfo(holder: ViewHolder, cardClassReadBean: CardClassReadBean) {

        holder.tvTitle.text = cardClassReadBean.title
        holder.tvMore.text = cardClassReadBean.moreName
        CardBaseBinder.bind(holder, cardClassReadBean)

        cardClassReadBean.course.let {
            initRecyclerView(holder, it, cardClassReadBean)
        }


        // A new listener holding this bean replaces the one set when the holder was last bound.
        holder.tvMore.setOnClickListener(CardClassReadBeanClickListener(cardClassReadBean))

    }

    private fun initRecyclerView(holder: ViewHolder, course: ResultList<HomeCourseItem>, bean: CardClassReadBean) {
        holder.itemView.apply {
            holder.recycleView.layoutManager = LinearLayoutManager(context!!)
            course?.list?.run {
                // Each course item is given the card's paramsUuid in place, so the course binders
                // can read the card's id.
                this.forEachIndexed { index, homeCourseItem -> homeCourseItem.params_uuid = bean.paramsUuid }
            }
            // A new adapter is built on every bind instead of updating the existing one.
            holder.recycleView.adapter = createAdapter(course.list)
        }
    }

    private fun createAdapter(list: List<HomeCourseItem>): BaseMultiTypeAdapter {
        val adapter = BaseMultiTypeAdapter()
        adapter.register(HomeCourseItem::class.java, CourseLeadEntityViewBinder(null, true))
        adapter.setItems(list)
        return adapter
    }


    /**
     * Each view lookup uses !!, so building the holder fails at once if the layout lacks any of
     * the three ids.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvTitle: DDTextView = itemView.findViewById<DDTextView>(R.id.tv_title)!!

        val tvMore: DDTextView = itemView.findViewById<DDTextView>(R.id.tv_more)!!

        val recycleView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycleView)!!
    }
}
