/*
 * Binds a home-page card made of a title, a "more" link and a nested RecyclerView of course items,
 * with a separate placeholder view that is shown instead of the content while the card's state is
 * 1. The untyped onBindViewHolder casts and forwards to the typed overload, which picks
 * placeholder or content and then binds either the live item or, when its course list is empty, a
 * copy restored from a per-card JSON cache. bindInfo fills the texts and the click handler, then
 * initRecyclerView builds a fresh adapter for the child items. Most methods and every ViewHolder
 * getter first ask the companion patch dispatcher whether to hand the call over, skipping their
 * own body if it does.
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
import com.quarizo.libbase.multitype.course.CourseLeadEntityViewBinder
import com.quarizo.libbase.multitype.home.HomeCourseItem
import com.quarizo.libbase.net.ListData
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.HttpCacheUtils
import com.quarizo.libbase.utils.ViewTouchSizeUtil
import com.quarizo.libbase.utils.report.EventReporter
import com.quarizo.libbase.widget.common.DDTextView
import com.google.gson.Gson
import com.luojilab.ddfix.patchbase.DDIncementalChange
import com.luojilab.netsupport.autopoint.AutoPointHelper
import me.drakeet.multitype.ItemViewBinder

/**
 * 课程导读卡片
 */
class CardClassReadBeanViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    /**
     * Shared by every instance; while it is null, each patch check short-circuits to false and the
     * normal code runs.
     */
    companion object {
        /** 热修复补丁分发 */
        @JvmField
        var `$ddIncementalChange`: DDIncementalChange? = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // If the dispatcher claims this method, it receives the same arguments and the local body
        // is skipped entirely.
        if(`$ddIncementalChange`?.isNeedPatch(this,-2112893675, arrayOf<Any?>(holder,item)) == true){
            `$ddIncementalChange`!!.accessDispatch(this,-2112893675, holder, item)
            return
        }
        // Both casts are unchecked at the call site, so registering this binder for any other item
        // type or holder type fails here with a ClassCastException.
        onBindViewHolder(holder as ViewHolder, item as CardClassReadBean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder { if(`$ddIncementalChange`?.isNeedPatch(this,1581303851, arrayOf<Any?>(inflater,parent)) == true){ return `$ddIncementalChange`!!.accessDispatch(this,1581303851, inflater, parent) as RecyclerView.ViewHolder }
        
		// Delegates so the typed createViewHolder can be patched separately from the framework
		// override.
		return createViewHolder(inflater,parent)}
protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
if(`$ddIncementalChange`?.isNeedPatch(this,-367037406, arrayOf<Any?>(inflater,parent)) == true){
return `$ddIncementalChange`!!.accessDispatch(this,-367037406, inflater, parent) as ViewHolder}
        // attachToRoot is false because RecyclerView attaches item views itself; parent is passed
        // only so the layout params are resolved.
        val view = inflater.inflate(R.layout.item_card_class_read_bean, parent, false)
        return ViewHolder(view)
    }


    protected fun onBindViewHolder(holder: ViewHolder, item: CardClassReadBean) {
        if(`$ddIncementalChange`?.isNeedPatch(this,-1414982334, arrayOf<Any?>(holder,item)) == true){
            `$ddIncementalChange`!!.accessDispatch(this,-1414982334, holder, item)
            return
        }
        // Any state other than 1, including 0 or negative values, is treated as ready and shows
        // the content.
        if (item.state != 1) {
            holder.placeHolder.visibility = View.INVISIBLE
            holder.content.visibility = View.VISIBLE
            // A null course or a null or empty list both count as "no data"; for example, a list
            // of size 0 gives 0 < 1 and takes the cache path.
            if (item.course == null || (item.course.list?.size ?: 0) < 1) {
                // The key must match the one used by saveCache below, so paramsUuid "abc" reads
                // "key_home_http_cache_card_class_read_abc".
                val data = HttpCacheUtils.getCache(holder.itemView.context, "key_home_http_cache_card_class_read_${item.paramsUuid}")
                if (data.isNotEmpty()) {
                    val beanFromCache = Gson().fromJson(data, CardClassReadBean::class.java)
                    bindInfo(holder, beanFromCache)
                }
                // The cache path returns before the touch-size adjustment, the cache write and
                // CardBindUtils.bindCard, so only bindInfo runs for restored data.
                return
            }
            bindInfo(holder, item)
            // Enlarges the tap area of the "more" text by 20 so the small link is easier to hit.
            ViewTouchSizeUtil.adjust(holder.tvMore, 20)
            // Stores the whole bean as JSON after binding, so a later bind that arrives with an
            // empty course list can restore this content.
            HttpCacheUtils.saveCache(holder.itemView.context, Gson().toJson(item), "key_home_http_cache_card_class_read_${item.paramsUuid}")
            CardBindUtils.bindCard(holder, item)
        } else {
            // The placeholder path binds no texts or list, but still calls bindCard like the ready
            // path.
            holder.placeHolder.visibility = View.VISIBLE
            holder.content.visibility = View.INVISIBLE
            CardBindUtils.bindCard(holder, item)
        }
    }

    private fun bindInfo(holder: ViewHolder, item: CardClassReadBean) {
        if(`$ddIncementalChange`?.isNeedPatch(this,251992708, arrayOf<Any?>(holder,item)) == true){
            `$ddIncementalChange`!!.accessDispatch(this,251992708, holder, item)
            return
        }
        holder.tvTitle.text = item.title
        holder.tvMore.text = item.moreName
        // A new listener is set on every bind and captures this item, so a recycled holder always
        // routes to the most recently bound card.
        holder.tvMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view:View) {
                
        // Click tracking runs before the patch check, so it is recorded even when the dispatcher
        // takes over the rest of the handler.
        AutoPointHelper.getInstance().trackClick(view)
        if(`$ddIncementalChange`?.isNeedPatch(this,-1912803358, arrayOf<Any?>(view)) == true){
            `$ddIncementalChange`!!.accessDispatch(this,-1912803358, view)
            return
        }
        
                val bundle = Bundle()
                bundle.putString("params_uuid", item.paramsUuid)
                // The card's paramsUuid is the only argument passed to the course-lead page.
                RouterHelper.openRouteWithBundle(view.context, "juvenile.dedao.find", "/find/courselead", bundle)

                val map = HashMap<String, String>()
                map.put("params_uuid", item.paramsUuid)
                // The string template turns a null title into the text "null" rather than failing.
                map.put("title", "${item.title}")
                EventReporter.report("sndd_home_more", map)
            }
        })

        // Runs last, so the list is rebuilt after the header texts and listener are in place.
        initRecyclerView(holder, item.course,item)
    }

    private fun initRecyclerView(holder: ViewHolder, course: ListData<HomeCourseItem>, item: CardClassReadBean) {
        if(`$ddIncementalChange`?.isNeedPatch(this,938011074, arrayOf<Any?>(holder,course,item)) == true){
            `$ddIncementalChange`!!.accessDispatch(this,938011074, holder, course, item)
            return
        }
        val context = holder.itemView.context

        holder.recycleView.layoutManager = LinearLayoutManager(context!!)
        // Each child item is stamped with the parent card's paramsUuid so the child binder can use
        // it without access to the card.
        course.list?.forEach {
            it.params_uuid = item.paramsUuid
        }
        // A new adapter is created on every bind instead of updating the old one, so the nested
        // list always reflects exactly this item's courses.
        holder.recycleView.adapter = createAdapter(course.list)
    }

    private fun createAdapter(books: List<HomeCourseItem>): MultiItemAdapter {
        if(`$ddIncementalChange`?.isNeedPatch(this,-1095098055, arrayOf<Any?>(books)) == true){
            return `$ddIncementalChange`!!.accessDispatch(this,-1095098055, books) as MultiItemAdapter}
        val adapter = MultiItemAdapter()
        // Only HomeCourseItem is registered, so any other element type in the list has no binder
        // in this adapter.
        adapter.registerBinder(HomeCourseItem::class.java, CourseLeadEntityViewBinder(true))
        adapter.setItems(books)
        return adapter
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This dispatcher is separate from the outer class's one and controls only the view
         * getters below.
         */
        companion object {
            /** 热修复补丁分发 */
            @JvmField
            var `$ddIncementalChange`: DDIncementalChange? = null
        }

        /** 内容部分 */
        val content: View
            get() { if(`$ddIncementalChange`?.isNeedPatch(this,371209484, arrayOf<Any?>()) == true){ return `$ddIncementalChange`!!.accessDispatch(this,371209484) as android.view.View}
                    return field
        }
        /** 占位部分 */
        val placeHolder: View
            get() { if(`$ddIncementalChange`?.isNeedPatch(this,-1050473050, arrayOf<Any?>()) == true){ return `$ddIncementalChange`!!.accessDispatch(this,-1050473050) as android.view.View}
                    return field
        }
        /** 标题 */
        val tvTitle: DDTextView
            get() { if(`$ddIncementalChange`?.isNeedPatch(this,609699566, arrayOf<Any?>()) == true){ return `$ddIncementalChange`!!.accessDispatch(this,609699566) as com.quarizo.libbase.widget.common.DDTextView}
                    return field
        }
        /** 更多 */
        val tvMore: DDTextView
            get() { if(`$ddIncementalChange`?.isNeedPatch(this,375270433, arrayOf<Any?>()) == true){ return `$ddIncementalChange`!!.accessDispatch(this,375270433) as com.quarizo.libbase.widget.common.DDTextView}
                    return field
        }
        /** 页卡集合 */
        val recycleView: RecyclerView
            get() { if(`$ddIncementalChange`?.isNeedPatch(this,1615053435, arrayOf<Any?>()) == true){ return `$ddIncementalChange`!!.accessDispatch(this,1615053435) as android.support.v7.widget.RecyclerView}
                    return field
        }

        /**
         * Views are looked up once per holder; the !! makes a layout without any of these ids fail
         * immediately when the holder is created.
         */
        init {
            content = itemView.findViewById<View>(R.id.content)!!
            placeHolder = itemView.findViewById<View>(R.id.placeHolder)!!
            tvTitle = itemView.findViewById<DDTextView>(R.id.tv_title)!!
            tvMore = itemView.findViewById<DDTextView>(R.id.tv_more)!!
            recycleView = itemView.findViewById<RecyclerView>(R.id.recycleView)!!
        }
    }
}
