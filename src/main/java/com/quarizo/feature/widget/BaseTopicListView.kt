/*
 * A FrameLayout base that inflates a title row and a RecyclerView, then lets subclasses supply the
 * adapter, layout manager and optional item decoration, which the constructor wires in right after
 * inflation. Callers push data through renderView, which fills the title row from a TitleItem,
 * writes the title into every item's zoneName, then hands the list to the adapter and refreshes it
 * whole. The title views are looked up lazily, so they resolve only after inflation.
 */
package com.quarizo.feature.widget

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.quarizo.bizwidget.title.TitleItem
import com.quarizo.feature.home.R
import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import kotlinx.android.synthetic.main.view_topic_list.view.*
import me.drakeet.multitype.MultiTypeAdapter

abstract class BaseTopicListView : FrameLayout {

    companion object {

        /**
         * Status codes for rightVisible: only 1 shows the right-hand text, and 0 or any other
         * value hides it.
         */
        const val GONE = 0
        const val VISIBLE = 1

    }

    var itemCount: Int = 0

    val tvTitle: IGCTextView by lazy { findViewById<IGCTextView>(R.id.tvTitle) }

    val tvMore: IGCTextView by lazy { findViewById<IGCTextView>(R.id.tvMore) }

    val ivTitleIcon: ImageView by lazy { findViewById<ImageView>(R.id.ivTitleIcon) }

    var adapter: MultiTypeAdapter? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // With a null context nothing is inflated and adapter stays null, so later access to the
        // recycler or title views fails.
        context?.let { context ->
            AutoPointInflater.from(context).inflate(getBaseTopicViewId(), this)
            clipChildren = false
            // These abstract hooks run inside the superclass constructor, before a subclass's own
            // fields are initialized, so overrides must not read them.
            adapter = createAdapter()
            recyclerView.adapter = adapter
            recyclerView.layoutManager = createLayoutManager()
            createItemDecoration()?.let { itemDecoration ->
                recyclerView.addItemDecoration(itemDecoration)
            }
        }
    }

    /**
     * Throws when the layout was never inflated.
     */
    fun getRecyclerView(): RecyclerView = recyclerView!!

    @LayoutRes
    open fun getBaseTopicViewId() = R.layout.view_topic_list

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun createItemDecoration(): RecyclerView.ItemDecoration?

    abstract fun createAdapter(): MultiTypeAdapter

    fun <T : SubjectBean> renderView(title: TitleItem, items: List<T>) {
        renderTitle(title)
        items.forEach {
            // Mutates the caller's beans in place, so a bean shared between lists keeps the last
            // title it was rendered under.
            it.zoneName = title.title
        }
        renderRecycler(items)
    }

    private fun renderTitle(title: TitleItem) {
        tvMore.text = title.rightText
        tvTitle.text = title.title
        // titleSize is read as dp, so 16 gives 16dp scaled by screen density.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, title.titleSize)
        adjustRightLayout(title)
        adjustLeftLayout(title)
    }

    fun rightVisible(status: Int) {
        if (status == 1) {
            tvMore.visibility = View.VISIBLE
        } else {
            tvMore.visibility = View.GONE
        }
    }

    private fun adjustRightLayout(title: TitleItem) {
        // The cast requires itemTitle's parent to be a LinearLayout, and reassigning the params
        // makes the new margins take effect.
        val params = itemTitle.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = title.marginLeft
        params.rightMargin = title.marginRight
        itemTitle.layoutParams = params
    }

    private fun adjustLeftLayout(title: TitleItem) {
        if (title.icon == 0) {
            ivTitleIcon.visibility = View.GONE
        } else {
            ivTitleIcon.visibility = View.GONE
        }
    }

    /**
     * 最右点击事件，一般是更多
     */
    fun onRightClick(listener: RepeatClickListener) {
        itemTitle.setOnClickListener(listener)
    }

    private fun <T : SubjectBean> renderRecycler(items: List<T>) {
        // Set even when adapter is null, so it can differ from what the adapter shows.
        itemCount = items.size
        adapter?.let { adapter ->
            adapter.setItems(items)
            // A full refresh rebinds every visible row without item animations.
            adapter.notifyDataSetChanged()
        }
    }
}
